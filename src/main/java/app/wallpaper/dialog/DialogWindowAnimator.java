package app.wallpaper.dialog;

import android.app.Dialog;
import android.view.Window;

import com.live.glitter.anime.wallpaper.base.BaseDialog;

/**
 * Applies windowAnimations only if the dialog exists, is showing and has a window. A run after
 * dismissal changes nothing.
 */
public final class DialogWindowAnimator implements Runnable {
    public final BaseDialog.DialogState dialogState;

    @Override
    public final void run() {
        BaseDialog.DialogState dialogState = this.dialogState;
        Dialog dialog = dialogState.dialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = dialogState.dialog;
            int newWinAnimations = dialogState.windowAnimations;
            Window window = dialog2.getWindow();
            if (window != null) {
                window.setWindowAnimations(newWinAnimations);
            }
        }
    }

    public DialogWindowAnimator(BaseDialog.DialogState dialogState) {
        this.dialogState = dialogState;
    }
}
