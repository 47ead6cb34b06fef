/*
 * Keeps the drawer's first item in step with each posted live-lock value by setting or clearing
 * its selected state.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.databinding.ActivityMainBinding;
import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

/**
 * Mirrors the live-lock state onto the drawer's switch.
 */
public final class MainLockObserver implements Observer<Boolean> {
    public final MainActivity activity;

    public MainLockObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean liveLock) {
        ((ActivityMainBinding) activity.binding).drawer.firstItemText.setSelected(Boolean.TRUE.equals(liveLock));
    }
}
