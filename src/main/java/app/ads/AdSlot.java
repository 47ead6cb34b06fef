package app.ads;

import com.google.android.gms.ads.AdView;

public class AdSlot {
    public interface OnAdClickListener {
        void onAdClick();
    }

    public OnAdClickListener clickListener;
    public boolean shown = false;
    public boolean pending = false;
    public String unitId;
    public AdView adView;

    /**
     * loadedView is ignored, so adView always starts null.
     */
    public AdSlot(String unitId, AdView loadedView) {
        this.unitId = unitId;
        this.adView = null;

    }

    public boolean isShown() {
        return shown;
    }

    /**
     * shown and pending never both stay true: setting one clears the other.
     */
    public void setShown(boolean ready) {
        this.shown = ready;
        this.pending = false;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
        this.shown = false;
    }

    public void setOnAdClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
