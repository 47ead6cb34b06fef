/*
 * Click handler that dismisses the dialog given at construction, leaving the turntable activity
 * itself open.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.m.integralsystemdome.ui.CircleTurntableActivity;

/** Closes the turntable's prize dialog. */
public class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissDialogListener(CircleTurntableActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
