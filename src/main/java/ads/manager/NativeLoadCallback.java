package ads.manager;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Result callback for one list index; a loaded ad is kept in the holder, which the next
 * createView for the index then renders.
 */
public final class NativeLoadCallback implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdAdapter adapter;
    public final NativeAdHolder holder;
    public final int            position;

    public NativeLoadCallback(NativeAdAdapter adapter, NativeAdHolder holder, int position) {
        this.adapter  = adapter;
        this.holder   = holder;
        this.position = position;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad){
        holder.nativeAd = ad;
        holder.setLoaded(true);
    }

}
