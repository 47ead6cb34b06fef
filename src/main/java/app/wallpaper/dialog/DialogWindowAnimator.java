/*
 * Runnable that applies the window animations stored in a dialog state to that state's dialog. It
 * does nothing unless the dialog exists, is showing and has a window. Both values are read when it
 * runs, not when it is constructed.
 */
package app.wallpaper.dialog;

import android.app.Dialog;
import android.view.Window;

import com.live.glitter.anime.wallpaper.base.BaseDialog;

public final class DialogWindowAnimator implements Runnable {
    public final BaseDialog.DialogState dialogState;

    @Override
    public final void run() {
        Dialog dialog = dialogState.dialog;
        if (dialog != null && dialog.isShowing()) {
            int newWinAnimations = dialogState.windowAnimations;
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(newWinAnimations);
            }
        }
    }

    public DialogWindowAnimator(BaseDialog.DialogState dialogState) {
        this.dialogState = dialogState;
    }
}
