package com.live.glitter.anime.wallpaper.ui.activity;

import app.wallpaper.ui.dialog.listeners.DialogDismissListener;

/** The exit dialog's listener on the home screen; the dialog reaches the screen through activity. */
public abstract class MainActivity$ExitDialogCallback implements DialogDismissListener {

    public final MainActivity activity;

    public MainActivity$ExitDialogCallback(MainActivity activity) {
        this.activity = activity;
    }
}
