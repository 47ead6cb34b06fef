package app.glitter.wallpaper.ui.events;

import android.view.View;

import com.live.glitter.anime.wallpaper.views.WallpaperPreviewView;

// 隐藏预览视图中的提示相关子视图
public final class HidePreviewViewsTask implements Runnable {
    public final WallpaperPreviewView previewView;

    public HidePreviewViewsTask(WallpaperPreviewView view) {
        previewView = view;
    }

    @Override
    public void run() {
        // The background and overlay go GONE and take no layout space; the task touches views, so it must run
        // on the UI thread.
        previewView.binding.previewBackground.setVisibility(View.GONE);
        previewView.binding.overlayImage.setVisibility(View.GONE);
    }
}
