package app.wallpaper.ui.dialog.listeners;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.live.glitter.anime.wallpaper.ui.dialog.DrawOverlaysPermissionDialog;

public final class OverlayPermissionClickListener implements View.OnClickListener {

    public final DrawOverlaysPermissionDialog.Builder dialog;

    public OverlayPermissionClickListener(DrawOverlaysPermissionDialog.Builder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dialog.dismiss() runs on every click; the system's overlay settings open only when the
        // permission is not granted yet.
        dialog.dismiss();
        if (!PermissionUtils.isGrantedDrawOverlays()) {
            PermissionUtils.requestDrawOverlays(null);
        }
    }
}
