package app.gift.ui;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

/**
 * Mirrors the phone-preview setting into the fragment's adapter, which shows the date and time
 * on its cells while it is on.
 */
public final class GiftPreviewObserver implements Observer {

    public final GiftHomeFragment fragment;

    @Override
    public final void onChanged(Object value) {
        this.fragment.adapter.setShowDates((Boolean) value);
    }

    public GiftPreviewObserver(final GiftHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
