/*
 * Wraps an ImmersionBar bound to one activity: from creates the builder, and apply calls init to
 * put the status bar setup onto that activity.
 */
package app.statusbar;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Immersive status bar for a screen, done by ImmersionBar.
 */
public final class StatusBarHelper {
    private final ImmersionBar bar;

    private StatusBarHelper(Activity activity) {
        bar = ImmersionBar.with(activity);
    }

    public static StatusBarHelper from(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public void apply() {
        bar.init();
    }
}
