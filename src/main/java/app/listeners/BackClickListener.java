/*
 * Click handler that finishes the turntable activity it was built with, returning to the screen
 * beneath it.
 */
package app.listeners;

import android.view.View;

import com.m.integralsystemdome.ui.CircleTurntableActivity;

/** Back arrow of the turntable: closes it. */
public class BackClickListener implements View.OnClickListener {
    private final CircleTurntableActivity activity;

    public BackClickListener(CircleTurntableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
