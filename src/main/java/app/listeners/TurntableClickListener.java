/*
 * Click handler on the coin screen that starts CircleTurntableActivity with an explicit intent;
 * the coin screen is not finished, so it stays underneath.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.m.integralsystemdome.MainActivity;
import com.m.integralsystemdome.ui.CircleTurntableActivity;

/** Turntable icon of the coin screen: opens the lucky turntable. */
public class TurntableClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public TurntableClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CircleTurntableActivity.class));
    }
}
