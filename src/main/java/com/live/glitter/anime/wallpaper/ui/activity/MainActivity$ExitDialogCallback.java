package com.live.glitter.anime.wallpaper.ui.activity;

import app.wallpaper.ui.dialog.listeners.DialogDismissListener;

/** The exit dialog's listener on the home screen; the dialog reaches the screen through this$0. */
public abstract class MainActivity$ExitDialogCallback implements DialogDismissListener {

    public final MainActivity this$0;

    public MainActivity$ExitDialogCallback(MainActivity activity) {
        this$0 = activity;
    }
}
