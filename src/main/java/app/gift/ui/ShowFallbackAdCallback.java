package app.gift.ui;

import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

/**
 * Ad callback whose b() opens the selected wallpaper's detail.
 */
public class ShowFallbackAdCallback extends b.f.b.c.a.b_2 {

    public final GiftHomeFragment fragment;

    @Override
    public void b() {
        fragment.openDetail();
    }

    public ShowFallbackAdCallback(GiftHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
