package app.wallpaper.ui.dialog.listeners;

/**
 * Told when the user leaves through the exit dialog.
 */
public interface DialogDismissListener {
    void onNativeDialogExit();
}
