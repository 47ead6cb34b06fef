/*
 * Tracks one ad unit's load state, its AdView and an optional click callback. Loaders mark the
 * slot pending when a request starts and ready when it loads, so a slot is pending, ready or
 * neither. Its view starts null and is assigned by load callbacks.
 */
package app.ads;

import com.google.android.gms.ads.AdView;

public class AdSlot {
    public interface OnAdClickListener {
        void onAdClick();
    }

    public OnAdClickListener clickListener;
    public boolean ready = false;
    public boolean pending = false;
    public String unitId;
    public AdView adView;

    public AdSlot(String unitId, AdView loadedView) {
        this.unitId = unitId;
        this.adView = null;

    }

    public boolean isReady() {
        return ready;
    }

    /**
     * ready and pending never both stay true: setting one clears the other.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
        this.pending = false;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
        this.ready = false;
    }

    public void setOnAdClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
