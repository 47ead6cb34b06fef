package com.live.glitter.anime.wallpaper.ui.dialog;

import com.live.glitter.anime.wallpaper.base.BaseDialog;

/**
 * Builder that sets up no content view of its own.
 */
public final class DownloadRewardDialog$Builder extends BaseDialog.Builder<DownloadRewardDialog$Builder> {
    /**
     * Passes a null context to the base builder.
     */
    protected DownloadRewardDialog$Builder() {
        super(null);
    }
}
