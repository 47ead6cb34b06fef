package app.wallpaper.ui.fragment.observers;

import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperListFragment;

public class ShowAdFallbackCallback extends b.f.b.c.a.b_2 {
    public final WallpaperListFragment fragment;

    public ShowAdFallbackCallback(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b() {
        // Opens the selected item when the ad callback's b() fires.
        fragment.handleItemClick();
    }
}
