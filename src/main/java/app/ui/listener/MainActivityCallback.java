/*
 * Holds a MainActivity reference as a GiftCallback and overrides no interface methods here.
 */
package app.ui.listener;

import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

import app.gift.ui.GiftCallback;

public class MainActivityCallback implements GiftCallback {
    public final MainActivity activity;

    public MainActivityCallback(final MainActivity activity) {
        this.activity = activity;
    }
}
