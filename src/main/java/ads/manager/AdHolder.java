/*
 * Tracks one interstitial slot: its ad unit id, the loaded ad, and whether a load is in flight;
 * setAd ends a load and marks the slot loaded only for a non-null ad.
 */
package ads.manager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdHolder {
    public InterstitialAd ad;
    public boolean loaded = false;
    public boolean loading = false;
    public String adUnitId;
    public AdHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAd(InterstitialAd ad) {
        this.ad = ad;
        this.loading = false;

        if (this.ad != null) {
            this.loaded = true;
        } else {
            this.loaded = false;
        }
    }
}
