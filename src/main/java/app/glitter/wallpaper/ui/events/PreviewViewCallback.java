package app.glitter.wallpaper.ui.events;

import app.wallpaper.clock.core.FrameCallback;

import com.live.glitter.anime.wallpaper.views.WallpaperPreviewView;

// 持有预览视图引用的回调
public final class PreviewViewCallback implements FrameCallback {
    public final WallpaperPreviewView previewView;
    public PreviewViewCallback(WallpaperPreviewView view) {
        previewView = view;
    }

    /**
     * The first frame drawn while loading hides the background and overlay on the view's thread.
     */
    @Override
    public void onFrameDrawn() {
        if (previewView.loading) {
            previewView.loading = false;
            previewView.handler.post(previewView.hidePreviewViewsTask);
        }
    }
}
