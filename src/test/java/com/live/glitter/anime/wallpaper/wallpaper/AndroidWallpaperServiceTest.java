/*
 * Tests how the live wallpaper engine and the detail page preview choose and release their GL
 * renderers, driving both through Robolectric. `applyLock` writes the lock settings and pushes
 * them into the shared `wallpaperLive` LiveData, which the engine observes on the main looper. The
 * first test switches the saved type to 1, 2 and then 0 and checks the engine's renderer after
 * each change. The second test starts the content server and loads group 2 before opening the
 * detail activity, because the activity resolves its material from the loaded groups. It then
 * downloads that material, checks the preview's clock renderer, and pauses and destroys the
 * activity.
 */
package com.live.glitter.anime.wallpaper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivityTest;
import com.live.glitter.anime.wallpaper.views.WallpaperPreviewView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.download.ContentLoaders;
import app.wallpaper.clock.config.WallpaperSettings;
import app.wallpaper.clock.render.ClockWallpaperRenderer;
import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.favorite2.RemoteWallpaperGroupLoader;
import app.wallpaper.util.DownloadManager;
import contentserver.ContentServer;
import wallpaper.parallax.SensorParallaxRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The live wallpaper service's engine and the detail page's preview pick the renderer by type. */
@RunWith(RobolectricTestRunner.class)
public class AndroidWallpaperServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Saves the lock settings and publishes them, as applying a wallpaper does. */
    private static void applyLock(int type, String path) {
        WallpaperSettings lock = WallpaperSettings.getLockSettings();
        lock.type = type;
        lock.path = path;
        lock.save();
        AppConfigViewModel.SingletonHolder.INSTANCE.wallpaperLive.setValue(lock);
        // Observers of `wallpaperLive` only run when the main looper is idled, so this step is
        // what makes the engine rebuild its renderer before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void engineBuildsTheRendererForTheSavedLockTypeAndSwitchesOnChange() throws Exception {
        applyLock(1, new File(app.getFilesDir(), "glitter.png").getPath());
        ServiceController<AndroidWallpaperService> controller = Robolectric.buildService(AndroidWallpaperService.class).create();
        AndroidWallpaperService service = controller.get();
        assertTrue(service.visible);
        AndroidWallpaperService.WallpaperEngine engine = (AndroidWallpaperService.WallpaperEngine) service.onCreateEngine();
        // `onCreateEngine` leaves the renderer empty and builds it only once the queued
        // main-looper work runs, which is why the looper is idled next.
        assertNull(engine.renderer.glRenderer);
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is itself the check: a renderer of any other class for type 1 throws
        // `ClassCastException` and fails the test.
        SensorParallaxRenderer parallax = (SensorParallaxRenderer) engine.renderer.glRenderer;
        // The surface holder is passed as null, so only the width and height (1080×1920) reach the
        // render thread.
        engine.onSurfaceChanged(null, 1, 1080, 1920);
        assertEquals(1080, engine.renderThread.width);
        engine.onVisibilityChanged(true);
        assertTrue(engine.renderer.visible);

        File dir = new File(app.getFilesDir(), "lock4d");
        dir.mkdirs();
        // The config lists two layer entries, bg.png and top.png, which is why the clock renderer
        // built from this folder must hold exactly 2 layers.
        Files.write(new File(dir, "config.json").toPath(), ("{\"speed\":5,\"range\":8,\"clockIndex\":0,\"layerConfigs\":["
                + "{\"name\":\"bg.png\",\"xr\":true,\"xs\":1.0,\"yr\":true,\"ys\":1.0},{\"name\":\"top.png\",\"xr\":false,\"xs\":2.0,\"yr\":true,\"ys\":2.0}]}")
                .getBytes(StandardCharsets.UTF_8));
        applyLock(2, dir.getPath());
        ClockWallpaperRenderer clock = (ClockWallpaperRenderer) engine.renderer.glRenderer;
        assertEquals(2, clock.layers.size());
        // The renderer that was swapped out stays reachable as `replaced`, here the parallax
        // renderer from type 1.
        assertEquals(parallax, engine.renderer.replaced);

        // Type 0 with no path turns the service invisible and leaves the engine with no GL
        // renderer.
        applyLock(0, null);
        assertFalse(service.visible);
        assertNull(engine.renderer.glRenderer);
        engine.onVisibilityChanged(false);
        // Destroying the engine drops its renderer and must end the render thread, so `isAlive`
        // turns false.
        engine.onDestroy();
        assertNull(engine.renderer);
        assertFalse(engine.renderThread.isAlive());
        controller.destroy();
    }

    @Test
    public void detailPreviewShowsTheDownloadedMaterialThenPausesAndReleases() throws Exception {
        ContentServer.ensureRunning();
        RemoteWallpaperGroupLoader loader = ContentLoaders.Holder.INSTANCE.getGroupLoader(2);
        loader.initialize();
        // `settle` polls until the group list has arrived from the content server.
        WallpaperDetailActivityTest.settle(() -> loader.groupsLiveData.getValue() != null);
        Intent intent = new Intent(app, WallpaperDetailActivity.class);
        intent.putExtra("material_type", 2);
        intent.putExtra("material_group_index", 0);
        intent.putExtra("material_index", 0);
        ActivityController<WallpaperDetailActivity> controller = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup();
        WallpaperDetailActivity detail = controller.get();
        WallpaperDetailActivityTest.settle(() -> detail.currentMaterial != null);
        WallPaperMaterial material = detail.currentMaterial;
        DownloadManager.startDownload(material);
        // The download is awaited first, and then one second of main-looper time lets the preview
        // pick up the downloaded file.
        WallpaperDetailActivityTest.settle(() -> !DownloadManager.isDownloading(material));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        WallpaperPreviewView preview = detail.adapter.selectedHolder.binding.previewView;
        assertTrue(preview.useTexture);
        assertEquals(DownloadManager.getFilePath(material), preview.getPreviewWallpaperInfo().path);
        ClockWallpaperRenderer clock = (ClockWallpaperRenderer) preview.textureView.renderer.glRenderer;
        assertTrue(clock.layers.size() > 0);
        assertTrue(preview.previewShown);

        // Pausing hides the preview and stops its renderer from drawing, while the clock renderer
        // keeps its config until the activity is destroyed.
        controller.pause();
        assertFalse(preview.previewShown);
        assertFalse(preview.textureView.renderer.visible);
        controller.stop().destroy();
        assertNull(clock.wallpaperConfig);
    }
}
