/*
 * Inflates the medium native-ad template into this frame and keeps its child views in public
 * fields. setNativeAd registers the headline, body, call-to-action and media views with the
 * NativeAdView and fills their texts. It then shows either the star rating or the advertiser on
 * the secondary line. The ad is handed to the NativeAdView only after every asset view is
 * registered and filled.
 */
package com.live.glitter.anime.wallpaper.libads.admob;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.live.glitter.anime.wallpaper.R;

/**
 * Native ad template: the gnt template's views filled from a NativeAd and registered with its
 * NativeAdView.
 */
public class TemplateView extends FrameLayout {

    public NativeAdView nativeAdView;
    public TextView primaryView;
    public TextView secondaryView;
    public TextView tertiaryView;
    public RatingBar ratingBar;
    public MediaView mediaView;
    public Button callToActionView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this frame during inflation is what lets the findViewById calls below find
        // the template's children.
        LayoutInflater.from(context).inflate(R.layout.gnt_medium_template_view, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.gna_ad_headline);
        // The secondary line is the view with id tertiary, and the tertiary field holds the body
        // text view.
        secondaryView = findViewById(R.id.tertiary);
        tertiaryView = findViewById(R.id.gna_tv_body);
        ratingBar = findViewById(R.id.rating_bar);
        mediaView = findViewById(R.id.media);
        callToActionView = findViewById(R.id.cta);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Asset views are registered before any text is set, so the NativeAdView knows which views
        // to track for clicks.
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setBodyView(tertiaryView);
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setMediaView(mediaView);
        primaryView.setText(nativeAd.getHeadline());
        tertiaryView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        Double starRating = nativeAd.getStarRating();
        // The rating takes the secondary line when there is one, else the advertiser does.
        if (starRating != null && starRating > 0) {
            secondaryView.setVisibility(GONE);
            ratingBar.setVisibility(VISIBLE);
            // A rating such as 4.5 is narrowed to a float for the bar. A null or zero rating never
            // reaches this line.
            ratingBar.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            ratingBar.setVisibility(GONE);
            secondaryView.setVisibility(VISIBLE);
            // A null or empty advertiser shows as an empty line instead of leaving the template's
            // old text.
            secondaryView.setText(TextUtils.isEmpty(nativeAd.getAdvertiser()) ? "" : nativeAd.getAdvertiser());
            nativeAdView.setAdvertiserView(secondaryView);
        }
        // This runs last, after every asset view has been registered and filled, and it binds the
        // ad to the view.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Tints the call-to-action, e.g. "#FF5722"; a colour that does not parse leaves it as it is.
     */
    public void setActionBackground(String color) {
        try {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, and the
            // catch below handles that.
            callToActionView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
        } catch (IllegalArgumentException e) {
            // keep the template's colour
        }
    }
}
