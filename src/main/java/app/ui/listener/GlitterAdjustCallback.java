/*
 * Relays changes from the glitter adjust view to the live preview. On each sync it copies the
 * adjust view's seven settings into the object returned by getPreviewWallpaperInfo, then asks the
 * preview to redraw.
 */
package app.ui.listener;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperGlitterDetailNoAnimActivity;
import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;

import app.wallpaper.clock.config.WallpaperDefaults;

public final class GlitterAdjustCallback implements GlitterAdjustView.GlitterAdjustListener {
    public final WallpaperGlitterDetailNoAnimActivity activity;

    public GlitterAdjustCallback(final WallpaperGlitterDetailNoAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void syncPreviewInfo() {
        final WallpaperDefaults info = activity.binding.previewView.getPreviewWallpaperInfo();
        info.useInvert = activity.binding.adjustView.useInvert;
        info.autoDetect = activity.binding.adjustView.autoDetect;
        info.useTexture = activity.binding.adjustView.useTexture;
        info.sizeProgress = activity.binding.adjustView.sizeProgress;
        info.speedProgress = activity.binding.adjustView.speedProgress;
        info.countProgress = activity.binding.adjustView.countProgress;
        info.scrolling = activity.binding.adjustView.scrolling;
        // All seven fields are written before this single redraw, so the redraw sees every new
        // value.
        activity.binding.previewView.updatePreview(false);
    }
}
