package app.glitter.wallpaper.ui.events;

import app.wallpaper.clock.core.ConfigMarker;

import com.live.glitter.anime.wallpaper.views.WallpaperPreviewView;

// 持有预览视图引用的回调
public final class PreviewViewCallback implements ConfigMarker {
    /**
     * The class declares no methods; it only keeps the preview view reference.
     */
    public final WallpaperPreviewView previewView;
    public PreviewViewCallback(WallpaperPreviewView view) {
        previewView = view;
    }
}
