/*
 * Keeps one native ad with loading and loaded flags that the pool reads through Showable;
 * setLoaded always ends the loading state.
 */
package ads.manager;

import app.ads.Showable;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdHolder implements Showable {
    public NativeAd nativeAd = null;
    public boolean loaded = false;
    public boolean loading = false;

    /**
     * Both arguments are ignored; each holder starts with no ad, neither loaded nor loading.
     */
    public NativeAdHolder(String adUnitID, NativeAd nativeAd) {}

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        this.loading = false;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {

    }

    public interface OnAdClickListener {
    }
}
