package app.wallpaper.ui.fragment.observers;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperListFragment;

public final class LoadingStateObserver implements Observer {
    public final WallpaperListFragment fragment;

    public LoadingStateObserver(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean loading = (Boolean) o;
        // Forwards each phone-preview emission from the observed LiveData to the adapter's
        // setShowDates.
        fragment.adapter.setShowDates(loading);
    }
}
