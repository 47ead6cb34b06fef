package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.m.integralsystemdome.ui.CircleTurntableActivity;

/** "Again" in the prize dialog: closes it and spins again (through an ad once today's spin is used). */
public class DialogCloseListener implements View.OnClickListener {
    private final CircleTurntableActivity activity;
    private final Dialog dialog;

    public DialogCloseListener(CircleTurntableActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.onClick(v);
    }
}
