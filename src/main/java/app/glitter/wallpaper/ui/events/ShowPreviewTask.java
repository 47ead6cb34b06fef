/*
 * Marks a WallpaperPreviewView's preview as shown and, when the view uses the texture path, makes
 * the renderer visible and posts a GlRenderResumeTask to the render thread's state thread.
 */
package app.glitter.wallpaper.ui.events;

import android.os.Handler;

import com.live.glitter.anime.wallpaper.views.GLTextureView;
import com.live.glitter.anime.wallpaper.views.WallPaperTextureView;
import com.live.glitter.anime.wallpaper.views.WallpaperPreviewView;

// 标记提示已显示；使用纹理视图时唤醒渲染循环
public final class ShowPreviewTask implements Runnable {
    public final WallpaperPreviewView previewView;

    public ShowPreviewTask(WallpaperPreviewView view) {
        previewView = view;
    }

    @Override
    public void run() {
        WallpaperPreviewView target = previewView;
        // previewShown is set whether or not the texture path is used.
        target.previewShown = true;
        if (target.useTexture) {
            WallPaperTextureView textureView = target.textureView;
            textureView.renderer.setVisible(true);
            GLTextureView.RenderThread renderThread = textureView.glThread;
            GlStateThread stateThread = renderThread.stateThread;
            // The resume task blocks on the render lock while it waits, so it runs on the state
            // thread, not the caller's.
            GlRenderResumeTask resumeTask = new GlRenderResumeTask(renderThread);
            Handler stateHandler = stateThread.handler;
            // The state handler is null until that thread's Looper is prepared; the resume is then
            // dropped, not queued.
            if (stateHandler != null) {
                stateHandler.post(resumeTask);
            }
        }
    }
}
