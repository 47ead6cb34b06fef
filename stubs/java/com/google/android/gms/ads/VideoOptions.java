// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads SDK, not served).
package com.google.android.gms.ads;

public final class VideoOptions {
    /**
     * A public field here, while the SDK reads it through getStartMuted().
     */
    public final boolean startMuted;

    private VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
