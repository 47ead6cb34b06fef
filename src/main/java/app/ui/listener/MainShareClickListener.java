/*
 * Passes the home activity to AppUtils.shareApp; the tapped view is not used.
 */
package app.ui.listener;

import android.view.View;

import app.wallpaper.util.AppUtils;

import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

/**
 * The drawer's share item: shares the app.
 */
public final class MainShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainShareClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.shareApp(activity);
    }
}
