package com.live.glitter.anime.wallpaper.ui.dialog;

import com.live.glitter.anime.wallpaper.base.BaseDialog;

public final class DownloadRewardDialog {

    /**
     * Builder that sets up no content view of its own.
     */
    public static final class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Passes a null context to the base builder.
         */
        protected Builder() {
            super(null);
        }
    }
}
