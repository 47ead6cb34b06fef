package app.gift.ui;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

/**
 * Mirrors the loading LiveData into the fragment's adapter.
 */
public final class GiftLoadingObserver implements Observer {

    public final GiftHomeFragment fragment;

    @Override
    public final void onChanged(Object value) {
        this.fragment.adapter.setShowDates((Boolean) value);
    }

    public GiftLoadingObserver(final GiftHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
