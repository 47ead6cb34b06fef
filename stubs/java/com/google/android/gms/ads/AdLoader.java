// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK, not served): native
// loads answered by AdStandIn; a fill hands over an ad with text assets.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request is ignored, and `AdStandIn` decides the outcome; a fill always hands over the
     * same fixed text ad rather than one loaded from the network.
     */
    public void loadAd(AdRequest request) {
        AdStandIn.answer(AdStandIn.NATIVE, () -> {
            if (builder.onLoaded != null) builder.onLoaded.onNativeAdLoaded(new NativeAd() {
                @Override public String getHeadline() { return "Test ad"; }
                @Override public String getBody() { return "Test ad body"; }
                @Override public String getCallToAction() { return "Install"; }
                @Override public String getAdvertiser() { return "Advertiser"; }
                @Override public Double getStarRating() { return 4.5; }
                @Override public void destroy() {}
            });
        }, error -> {
            if (builder.adListener != null) builder.adListener.onAdFailedToLoad(error);
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        /**
         * The context and ad unit id are ignored in this stub, unlike the SDK, which loads from
         * that unit.
         */
        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are dropped in this stub.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
