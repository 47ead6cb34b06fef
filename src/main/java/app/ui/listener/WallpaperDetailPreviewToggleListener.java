package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

/**
 * Preview button: shows or hides the phone preview (date and time) over the pages.
 */
public final class WallpaperDetailPreviewToggleListener implements View.OnClickListener {
    public final WallpaperDetailActivity activity;

    public WallpaperDetailPreviewToggleListener(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.showPhonePreview = !activity.adapter.showPhonePreview;
        v.setSelected(activity.adapter.showPhonePreview);
        activity.adapter.notifyDataSetChanged();
    }
}
