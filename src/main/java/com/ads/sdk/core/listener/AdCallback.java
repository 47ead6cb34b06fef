package com.ads.sdk.core.listener;

import com.google.android.gms.ads.AdListener;

/**
 * Passed where an ad listener is expected: the ad's close reaches onClosed().
 */
public abstract class AdCallback extends AdListener {

    public void onClosed() {
    }

    @Override
    public void onAdClosed() {
        onClosed();
    }
}
