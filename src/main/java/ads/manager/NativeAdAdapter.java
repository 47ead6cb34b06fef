/*
 * Supplies native ad views for list positions through the AdViewPool base, keeping one
 * NativeAdHolder per index. createView starts a load for an idle holder while the pool is attached
 * and returns null. Once NativeLoadCallback marks the holder loaded, a later createView builds a
 * TemplateView and caches it in viewMap. A failed load or a click returns the holder to idle, so
 * the next createView for that index loads a fresh ad.
 */
package ads.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.AdUnitIds;
import app.ads.AdViewPool;
import app.ads.Showable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.live.glitter.anime.wallpaper.libads.NativeMaskView;
import com.live.glitter.anime.wallpaper.libads.R;
import com.live.glitter.anime.wallpaper.libads.admob.TemplateView;

public class NativeAdAdapter extends AdViewPool<NativeAdHolder> {

    /**
     * Static and shared by every adapter; a change affects only loads started after it.
     */
    public static String adUnitId = AdUnitIds.nativeId;

    public NativeAdAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int index) {
        NativeAdHolder adHolder = this.views.get(index);
        if (adHolder == null) {
            adHolder = new NativeAdHolder(null, null);
            this.views.append(index, adHolder);
        }

        // need loading
        if (this.attached && (!adHolder.loading && !adHolder.loaded)) {

            // Marking the holder as loading before the request stops a repeated createView for
            // this index from starting a second load.
            adHolder.loading = true;
            adHolder.loaded = false;

            final Context ctx = this.context.getApplicationContext();

            final NativeLoadCallback callback = new NativeLoadCallback(this, adHolder, index);

            // listener
            final NativeAdHolder holder = adHolder;
            AdListener adListener = new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failure destroys any ad still held and returns the holder to idle, so the
                    // next createView while attached requests again.
                    if (holder.nativeAd != null) {
                        holder.nativeAd.destroy();
                    }

                    holder.setLoaded(false);

                    holder.nativeAd = null;
                }

                @Override
                public void onAdLoaded() {
                }


                @Override
                public void onAdClicked() {
                    holder.setLoaded(false);

                    // clean associate view
                    View cachedView = viewMap.put(holder, null);
                    if (cachedView != null) {
                        // removeAllViews clears every child of that parent, not only the ad view.
                        if (cachedView.getParent() != null) {
                            ((ViewGroup) cachedView.getParent()).removeAllViews();
                        }
                    }

                    // clean ad instance
                    if (holder.nativeAd != null) {
                        // Destroying the clicked ad leaves the holder idle with no ad, so this
                        // position loads a fresh ad next time.
                        holder.nativeAd.destroy();
                        holder.nativeAd = null;
                    }
                }
            };

            new AdLoader.Builder(ctx, adUnitId)
                    .forNativeAd(callback)
                    .withAdListener(adListener)
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                            .build())
                    .build()
                    .loadAd(new AdRequest.Builder().build());
            return null;
        } else if (adHolder.loaded) {

            View view = this.viewMap.get(adHolder);

            if (view == null) {

                LayoutInflater inflater = LayoutInflater.from(this.context);
                TemplateView templateView = (TemplateView) inflater.inflate(R.layout.admob_list_native_ad_view, null,
                        false);

                // The Remote Config value nativebutton_color is prefixed with '#' to form the
                // color string given to the template.
                String actionBgColor = "#" + FirebaseRemoteConfig.getInstance().getString("nativebutton_color");

                templateView.setActionBackground(actionBgColor);
                templateView.setNativeAd(adHolder.nativeAd);
                NativeMaskView maskView = new NativeMaskView(this.context);
                templateView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                        FrameLayout.LayoutParams.FILL_PARENT));

                this.viewMap.put(adHolder, templateView);
                view = templateView;
            }

            return view;

        }
        return null;
    }

    @Override
    public void setActive(boolean active) {
        // While dirty, the call is ignored entirely and attached keeps its old value.
        if (this.dirty) {
            return;
        }

        // Only the switch to attached retries loads, for indices in firstVisible..lastVisible inclusive
        // whose holder is neither loaded nor loading.
        if (active && !this.attached) {
            this.attached = active;
            // Example: attached goes from false to true with a visible range of 2..5 and holders
            // at 0, 3 and 7; only index 3 is checked, and it reloads if it is neither loaded nor
            // loading.
            for (int i = 0; i < this.views.size(); i++) {
                int index = this.views.keyAt(i);

                if (index < this.firstVisible || index > this.lastVisible) {
                    continue;
                }
                Showable sh = this.views.get(index);
                if (!sh.isLoaded() && !sh.isLoading()) {
                    this.createView(index);
                }
            }
        } else {

            this.attached = active;
        }
    }
}
