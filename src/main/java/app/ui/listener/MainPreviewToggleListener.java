package app.ui.listener;

import android.view.View;

import app.wallpaper.config.AppConfigViewModel;

import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

/**
 * The phone-preview badge: flips "phone_preview" in storage, shows the state on the badge and posts
 * it to the grids, which lay the date and time over their items.
 */
public final class MainPreviewToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainPreviewToggleListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConfigViewModel config = AppConfigViewModel.SingletonHolder.INSTANCE;
        boolean preview = !config.mmkv.getBoolean("phone_preview", false);
        config.mmkv.encode("phone_preview", preview);
        v.setSelected(preview);
        config.phonePreviewLive.setValue(preview);
    }
}
