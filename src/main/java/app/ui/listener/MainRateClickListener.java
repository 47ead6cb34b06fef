/*
 * Hands the home activity to RateHelper.openStore, which opens the app's store page; nothing else
 * happens on the tap.
 */
package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

import modules.wallpaper.app.core.main.rate.RateHelper;

/**
 * The drawer's rate item: the app's page in the store.
 */
public final class MainRateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRateClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RateHelper.openStore(activity);
    }
}
