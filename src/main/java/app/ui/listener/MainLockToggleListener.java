package app.ui.listener;

import android.view.View;

import app.wallpaper.config.AppConfigViewModel;

import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

/**
 * The drawer's live-lock switch: flips "live_lock" in storage and posts the new state, which
 * MainLockObserver mirrors onto the switch.
 */
public final class MainLockToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainLockToggleListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConfigViewModel config = AppConfigViewModel.SingletonHolder.INSTANCE;
        boolean liveLock = !config.mmkv.getBoolean("live_lock", false);
        config.mmkv.encode("live_lock", liveLock);
        config.liveLock.setValue(liveLock);
    }
}
