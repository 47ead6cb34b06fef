package app.wallpaper.ui.fragment.observers;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperListFragment;

public final class PhonePreviewObserver implements Observer {
    public final WallpaperListFragment fragment;

    public PhonePreviewObserver(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean showDates = (Boolean) o;
        // Forwards each phone-preview emission from the observed LiveData to the adapter's
        // setShowDates.
        fragment.adapter.setShowDates(showDates);
    }
}
