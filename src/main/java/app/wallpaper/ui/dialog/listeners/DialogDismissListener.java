package app.wallpaper.ui.dialog.listeners;

/**
 * Marker interface with no methods; implementing it adds no behavior.
 */
public interface DialogDismissListener {
}
