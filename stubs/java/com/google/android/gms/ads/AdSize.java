// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, not served).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /**
     * Anchored adaptive banner for a width in dp: the height follows the width by the standard
     * banner ratios, at most 15% of the screen height (and 90 dp), at least 50 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        if (context == null) {
            return INVALID;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
        int height = Math.max(Math.min(width > 655 ? Math.round(width / 728.0F * 90.0F)
                : width > 632 ? 81
                : width > 526 ? Math.round(width / 468.0F * 60.0F)
                : width > 432 ? 68 : Math.round(width / 320.0F * 50.0F), maxHeight), 50);
        return new AdSize(width, height);
    }
}
