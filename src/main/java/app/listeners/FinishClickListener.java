package app.listeners;

import android.view.View;

import com.m.integralsystemdome.MainActivity;

/** Back arrow of the coin screen: closes it. */
public class FinishClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public FinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
