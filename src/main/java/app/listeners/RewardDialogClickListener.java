package app.listeners;

import android.app.Dialog;

import com.m.integralsystemdome.ui.CircleTurntableActivity;

/** Closes the turntable's prize dialog, as DismissDialogListener does. */
public class RewardDialogClickListener extends DismissDialogListener {

    public RewardDialogClickListener(CircleTurntableActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
