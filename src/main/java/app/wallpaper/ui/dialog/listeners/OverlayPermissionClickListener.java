package app.wallpaper.ui.dialog.listeners;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.live.glitter.anime.wallpaper.ui.dialog.DrawOverlaysPermissionDialog$Builder;

public final class OverlayPermissionClickListener implements View.OnClickListener {

    public final DrawOverlaysPermissionDialog$Builder dialog;

    public OverlayPermissionClickListener(DrawOverlaysPermissionDialog$Builder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dialog.c() runs on every click; the permission activity with request 3 starts only when
        // PermissionUtils.c() returns false.
        dialog.c();
        if (!PermissionUtils.c()) {
            PermissionUtils.c = null;
            PermissionUtils.PermissionActivityImpl.start(3);
        }
    }
}
