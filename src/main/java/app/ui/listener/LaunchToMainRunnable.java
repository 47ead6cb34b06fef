package app.ui.listener;

import android.content.Intent;

import com.live.glitter.anime.wallpaper.ui.activity.LaunchActivity;
import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

/**
 * The splash's hand-over: opens the home screen and closes the splash, unless the splash was
 * closed meanwhile.
 */
public final class LaunchToMainRunnable implements Runnable {
    public final LaunchActivity activity;

    public LaunchToMainRunnable(final LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
