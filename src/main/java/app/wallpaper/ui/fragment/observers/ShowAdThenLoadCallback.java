/*
 * Ad listener handed to the interstitial manager when a list item is tapped; closing the ad calls
 * the fragment's handleItemClick for the item stored beforehand.
 */
package app.wallpaper.ui.fragment.observers;

import com.google.android.gms.ads.AdListener;
import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperListFragment;

public class ShowAdThenLoadCallback extends AdListener {
    public final WallpaperListFragment fragment;

    public ShowAdThenLoadCallback(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        // Opens the selected item when the ad is closed.
        fragment.handleItemClick();
    }
}
