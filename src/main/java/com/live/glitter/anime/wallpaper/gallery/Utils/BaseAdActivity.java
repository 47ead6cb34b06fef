/*
 * Base activity that can put an interstitial ad between a finish request and the actual close.
 * finish reads the placement from getPlacement and asks the ad manager to show an ad when the
 * rollout allows. If an ad appears, closing waits for onAdClosed, which calls finishAfterAd. If
 * there is no ad, no placement, or any exception, the activity closes at once. Pause and resume
 * errors from the parent are swallowed.
 */
package com.live.glitter.anime.wallpaper.gallery.Utils;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import ads.manager.AdConfig;
import ads.manager.InterstitialAdManager;
import com.ads.sdk.core.listener.AdCallback;

public class BaseAdActivity extends BaseActivity {

    /**
     * Cleared on the next onResume once set.
     */
    public boolean adPending;

    // Shows an interstitial for the placement before closing when enabled; otherwise finishes right away.
    @CallSuper
    @Override
    public void finish() {
        try {
            // getPlacement returns an empty string by default, so only subclasses that override it
            // reach the ad path.
            String placement = getPlacement();
            if (!TextUtils.isEmpty(placement)) {
                // If the rollout check fails, no ad is tried and the activity closes right away.
                if (AdConfig.isInRollout("mw_as_js", "back_as")) {
                    if (AdConfig.isStatusEnabled("back_st")) {
                        boolean adShown = InterstitialAdManager.getInstance().showAd(this, new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                finishAfterAd();
                            }
                        }, placement);
                        // A false result means no ad appeared and no onAdClosed will follow, so
                        // the close must happen here or the activity stays open.
                        if (!adShown) {
                            super.finish();
                        }
                    } else {
                        boolean adShown = InterstitialAdManager.getInstance().showAd(this, new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                finishAfterAd();
                            }
                        }, placement);
                        if (!adShown) {
                            if (adShown) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishAfterAd();
                                    }
                                }, 2000);
                            }
                        }
                        if (!adShown) {
                            super.finish();
                        }
                    }
                } else {
                    super.finish();
                }
            } else {
                super.finish();
            }
        } catch (Exception ignore) {
            super.finish();
        }
    }

    @CallSuper
    public void finishAfterAd() {
        super.finish();
    }

    public String getPlacement() {
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // Exceptions from the parent pause are swallowed rather than crashing the app.
        try {
            super.onPause();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception ignore) {
        }
        if (adPending) {
            adPending = false;
            TextUtils.isEmpty("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
