/*
 * Click handler that does one thing on every click: it dismisses the dialog held by the builder it
 * was constructed with.
 */
package app.wallpaper.ui.dialog.listeners;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.dialog.AppExitDialog;

public final class DailyGiftDialogClickListener implements View.OnClickListener {

    public final AppExitDialog.DailyGiftReceiveDialogBuilder dialog;

    public DailyGiftDialogClickListener(AppExitDialog.DailyGiftReceiveDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
