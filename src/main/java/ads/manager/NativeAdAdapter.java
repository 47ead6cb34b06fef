package ads.manager;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.AdUnitIds;
import app.ads.AdViewPool;
import app.ads.Showable;
import b.f.b.c.a.q;
import b.f.b.c.a.w.b.f1;
import b.f.b.c.h.a.bq;
import b.f.b.c.h.a.dp;
import b.f.b.c.h.a.dq;
import b.f.b.c.h.a.e40;
import b.f.b.c.h.a.g70;
import b.f.b.c.h.a.ms;
import b.f.b.c.h.a.ns;
import b.f.b.c.h.a.uq;
import b.f.b.c.h.a.vo;
import b.f.b.c.h.a.vp;
import b.f.b.c.h.a.ws;
import b.f.b.c.h.a.xs;

import com.google.android.gms.internal.ads.zzbnw;
import com.live.glitter.anime.wallpaper.libads.NativeMaskView;
import com.live.glitter.anime.wallpaper.libads.R;
import com.live.glitter.anime.wallpaper.libads.admob.TemplateView;
import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperListAdapter;

import java.util.Objects;

/**
 * Loads one native ad per list index on demand and caches the rendered view for each holder in
 * viewMap.
 */
public class NativeAdAdapter extends AdViewPool<NativeAdHolder> {

    /**
     * Static, so all adapters share the same unit id.
     */
    public static String adUnitId = AdUnitIds.listBannerId;

    public NativeAdAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int index) {
        NativeAdHolder adHolder = this.views.get(index);
        // A holder is created the first time an index is requested and is kept in views after
        // that.
        if (adHolder == null) {
            adHolder = new NativeAdHolder(null, null);
            this.views.append(index, adHolder);
        }

        // need loading
        if (this.attached && (!adHolder.loading && !adHolder.loaded)) {

            // Marked loading before the request, so later calls for this index skip both branches
            // and return null.
            adHolder.loading = true;
            adHolder.loaded = false;

            // Uses the application context so the loader does not keep the activity alive.
            final Context ctx = this.context.getApplicationContext();

            String list_native_id = adUnitId;

            b.f.b.a.i.e0.b_2.q(ctx, "context cannot be null");

            bq client = dq.a.c;
            e40 adapterCreator = new e40();
            Objects.requireNonNull(client);
            uq adLoader = (uq) new vp(client, ctx, list_native_id, adapterCreator).d(ctx, false);
            final NativeLoadCallback callback = new NativeLoadCallback(this, adHolder, index);
            try {
                adLoader.F1(new g70(callback));
            } catch (RemoteException e) {
                f1.k("Failed to add google native ad listener", e);
            }

            q.a_2 optionsBuilder = new q.a_2();
            optionsBuilder.a = true;
            q adOptions = new q(optionsBuilder);

            b.f.b.c.a.t.b_2.a_2 nativeOptionsBuilder = new b.f.b.c.a.t.b_2.a_2();
            nativeOptionsBuilder.e = adOptions;
            b.f.b.c.a.t.b_2 nativeAdOptions = new b.f.b.c.a.t.b_2(nativeOptionsBuilder);

            try {
                adLoader.u1(new zzbnw(nativeAdOptions));
            } catch (RemoteException e) {
                f1.k("Failed to specify native ad options", e);
            }

            // listener
            final NativeAdHolder adHolder_ = adHolder;
            b.f.b.c.a.b_2 adListener = new b.f.b.c.a.b_2() {

                @Override
                public void c(b.f.b.c.a.j loadAdError) {
                    // A failure releases any previous ad, then resets both flags so the next
                    // createView retries.
                    if (adHolder_.nativeAd != null) {
                        adHolder_.nativeAd.a();
                    }

                    adHolder_.setLoaded(false);

                    adHolder_.nativeAd = null;
                }

                @Override
                public void e() {
                }


                @Override
                public void x() {
                    // Resets the holder so the next createView loads again.
                    adHolder_.setLoaded(false);

                    // clean associate view
                    View tView = viewMap.put(adHolder_, null);
                    if (tView != null) {
                        // removeAllViews empties the whole parent, not just this view.
                        if (tView.getParent() != null) {
                            ((ViewGroup) tView.getParent()).removeAllViews();
                        }
                    }

                    // clean ad instance
                    if (adHolder_.nativeAd != null) {
                        adHolder_.nativeAd = null;
                    }
                    if (psListener != null) {
                        Objects.requireNonNull((WallPaperListAdapter.AdViewListener) psListener);
                    }
                }
            };

            try {
                adLoader.G3(new vo(adListener));
            } catch (RemoteException e) {
                f1.k("Failed to set AdListener.", e);
            }

            b.f.b.c.a.d_2 builder;
            try {
                // If zze() throws, a builder around a stub is used so the code below still runs.
                builder = new b.f.b.c.a.d_2(ctx, adLoader.zze(), dp.a);
            } catch (RemoteException e) {
                f1.h("Failed to build AdLoader.", e);
                xs stub = new xs();
                builder =new b.f.b.c.a.d_2(ctx, new ws(stub), dp.a);
            }

            ms builder2 = new ms();
            //set test device id
            builder2.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

            ns adRequest = new ns(builder2);

            try {
                builder.c.v2(builder.a.a(builder.b_4, adRequest));
            } catch (RemoteException e) {
                f1.h("Failed to load ad.", e);
            }
            // null means no view is available yet.
            return null;
        } else if (adHolder.loaded) {

            View view1 = null;
            view1 = this.viewMap.get(adHolder);

            // The template is inflated once per holder and reused from viewMap afterwards.
            if (view1 == null) {

                LayoutInflater inflater = LayoutInflater.from(this.context);
                TemplateView templateView = (TemplateView) inflater.inflate(R.layout.admob_list_native_ad_view, null,
                        false);

                // The remote value gets a "#" prefix, so FF5722 becomes #FF5722.
                String actionBgColor = "#" + b.f.d.x.j.a().b("nativebutton_color");

                templateView.setActionBackground(actionBgColor);
                templateView.setNativeAd(adHolder.nativeAd);
                NativeMaskView maskView = new NativeMaskView(this.context);
                // The mask covers the whole template.
                templateView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                        FrameLayout.LayoutParams.FILL_PARENT));

                this.viewMap.put(adHolder, templateView);
                view1 = templateView;
            }

            return view1;

        }
        return null;
    }

    @Override
    public void setActive(boolean active) {
        // While dirty, changes to the active state are ignored entirely.
        if (this.dirty) {
            return;
        }

        // Only the switch to attached retries loads, for indices in minSize..maxSize inclusive
        // whose holder is neither loaded nor loading.
        if (active && !this.attached) {
            this.attached = active;
            for (int i = 0; i < this.views.size(); i++) {
                int index = this.views.keyAt(i);

                if (index < this.minSize || index > this.maxSize) {
                    continue;
                }
                Showable sh = this.views.get(index);
                if (!sh.isExpired() && !sh.isReady()) {
                    this.createView(index);
                }
            }
        } else {

            // Detaching only flips the flag; loads already in flight continue.
            this.attached = active;
        }
    }
}
