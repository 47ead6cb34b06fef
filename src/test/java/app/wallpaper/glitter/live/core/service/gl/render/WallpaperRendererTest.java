/*
 * Drives WallpaperRenderer and the renderers it picks under Robolectric with native graphics, so
 * Bitmap and Canvas really draw. Fixtures go into the app's files dir. folder4d writes a 4D folder
 * with a three-layer config.json and a one-byte dial image. stripedImage writes a 200x300 PNG of
 * white stripes on black. Settings are fed in through updateSettings: type 2 yields a
 * ClockWallpaperRenderer, type 1 a SensorParallaxRenderer and type 3 no renderer. The GL callbacks
 * are called by hand with null GL objects, and sensor events come from Robolectric's
 * SensorEventBuilder.
 */
package app.wallpaper.glitter.live.core.service.gl.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.robolectric.RuntimeEnvironment;

import app.wallpaper.clock.config.WallpaperSettings;
import app.wallpaper.clock.live.main.render.parallax.particle.ParticleEmitter;
import app.wallpaper.clock.render.ClockDrawable;
import app.wallpaper.clock.render.ClockWallpaperRenderer;
import app.wallpaper.clock.render.LayerRenderer;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import wallpaper.parallax.SensorParallaxRenderer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperRendererTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // As the Application does on start.
        MMKV.initialize(app);
    }

    private File folder4d(String name, int clockIndex) throws Exception {
        File dir = new File(app.getFilesDir(), name);
        dir.mkdirs();
        // The three layers differ in xr, yr and speed factors 1, 2 and 3, so the tilt test can
        // tell each layer's offset apart. clockIndex is spliced in so a caller can ask for a clock
        // (2 here) or none (0, which leaves clockRenderer null and clockIndex -1).
        String json = "{\"speed\":7,\"range\":10,\"clockIndex\":" + clockIndex + ",\"layerConfigs\":["
                + "{\"name\":\"bg.png\",\"xr\":true,\"xs\":1.0,\"yr\":true,\"ys\":1.0},"
                + "{\"name\":\"mid.png\",\"xr\":true,\"xs\":2.0,\"yr\":false,\"ys\":2.0},"
                + "{\"name\":\"top.png\",\"xr\":false,\"xs\":3.0,\"yr\":true,\"ys\":3.0}],"
                + "\"clockConfig\":{\"bp_img\":\"dial.png\",\"fz_img\":\"m.png\",\"sz_img\":\"h.png\",\"mz_img\":\"s.png\",\"size\":0.5,\"centerY\":0.3}}";
        Files.write(new File(dir, "config.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        // dial.png holds a single byte and the hand images m.png, h.png and s.png are never
        // written. This is still enough for clockRenderer to be non-null in the first test.
        Files.write(new File(dir, "dial.png").toPath(), new byte[]{1});
        return dir;
    }

    private File stripedImage() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // White bands 20 px wide start every 40 px, at x = 0, 40, 80, 120 and 160. That gives five
        // bands whose edges all lie on multiples of 20, which the particle test checks against.
        for (int x = 0; x < 200; x += 40) {
            canvas.drawRect(x, 0, x + 20, 300, paint);
        }
        File file = new File(app.getFilesDir(), "glitter.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static SensorEvent rotation(float x, float y, float z, float w) {
        // The values are x, y, z and w of a unit quaternion, the layout TYPE_ROTATION_VECTOR uses.
        // (0, 0, 0, 1) is no rotation.
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)).setValues(new float[]{x, y, z, w}).build();
    }

    /** On the GL thread in the app; here a plain background thread, as Glide needs one for get(). */
    private static void drawOffMain(WallpaperRenderer renderer) throws InterruptedException {
        Thread thread = new Thread(() -> renderer.onDrawFrame(null));
        thread.start();
        // join makes the caller wait for the frame to finish, so the test can read the layer state
        // straight afterwards.
        thread.join();
    }

    @Test
    public void savedLockSettingsPickTheRendererByTypeAndANewPathRebuilds() throws Exception {
        File dir = folder4d("w4d", 2);
        WallpaperSettings lock = WallpaperSettings.getLockSettings();
        lock.type = 2;
        lock.path = dir.getPath();
        lock.save();

        WallpaperRenderer renderer = new WallpaperRenderer(app);
        assertEquals(0, renderer.getRenderMode());
        // The renderer is given a fresh WallpaperSettings read under "wallpaper_lock", so this
        // also checks that save and reload keep type and path.
        assertTrue(renderer.updateSettings(new WallpaperSettings("wallpaper_lock")));
        ClockWallpaperRenderer clock = (ClockWallpaperRenderer) renderer.glRenderer;
        assertEquals(3, clock.layers.size());
        assertEquals("bg.png", clock.layers.get(0).config.getName());
        assertEquals("top.png", clock.layers.get(2).config.getName());
        assertEquals(7, clock.wallpaperConfig.speed);
        assertEquals(10, clock.range);
        assertEquals(0.06F, clock.sensitivity, 1e-6F);
        assertNotNull(clock.clockRenderer);
        assertEquals(2, clock.clockIndex);

        // A 4D folder without a clock drops the last one's; one without config.json is ignored.
        lock.path = folder4d("w4d0", 0).getPath();
        // updateSettings returns true for the same lock object because its path changed. A path
        // with no clock removes the old clock renderer and sets clockIndex to -1.
        assertTrue(renderer.updateSettings(lock));
        assertNull(clock.clockRenderer);
        assertEquals(-1, clock.clockIndex);
        lock.path = new File(app.getFilesDir(), "missing4d").getPath();
        assertTrue(renderer.updateSettings(lock));
        // A path without config.json still returns true, but the three layers from the earlier
        // folder stay, so the last valid 4D content is kept.
        assertEquals(3, clock.layers.size());

        // Same object changed in place to type 1: a new renderer, the old one released on the GL thread.
        lock.type = 1;
        lock.path = stripedImage().getPath();
        assertTrue(renderer.updateSettings(lock));
        assertTrue(renderer.glRenderer instanceof SensorParallaxRenderer);
        // replaced holds the old ClockWallpaperRenderer until the next onSurfaceCreated, which
        // releases it and clears replaced. Release also clears wallpaperConfig, which the null
        // check below relies on.
        assertEquals(clock, renderer.replaced);
        renderer.onSurfaceCreated(null, null);
        assertNull(renderer.replaced);
        assertNull(clock.wallpaperConfig);

        // Same object, same type, new path: the layer is rebuilt for the new file.
        SensorParallaxRenderer parallax = (SensorParallaxRenderer) renderer.glRenderer;
        lock.path = new File(app.getFilesDir(), "other.png").getPath();
        assertTrue(renderer.updateSettings(lock));
        // The same SensorParallaxRenderer instance is kept, and only its layer's path changes.
        assertEquals(lock.path, parallax.layer.path);
        // Calling again with unchanged settings returns false, so updateSettings reports only real
        // changes.
        assertFalse(renderer.updateSettings(lock));

        lock.type = 3;
        assertTrue(renderer.updateSettings(lock));
        // Type 3 leaves no GL renderer at all, and null settings are refused with false.
        assertNull(renderer.glRenderer);
        assertFalse(renderer.updateSettings(null));
    }

    @Test
    public void settingsSaveWritesGlitterFieldsForType1Only() {
        WallpaperSettings home = WallpaperSettings.getHomeSettings();
        home.type = 2;
        home.path = "/a";
        // countProgress 80 is set on type-2 settings but reloads as 50. So glitter fields are not
        // written for type 2, and the default comes back on reload.
        home.countProgress = 80;
        home.save();
        WallpaperSettings loaded = new WallpaperSettings("wallpaper_home");
        assertEquals(2, loaded.type);
        assertEquals("/a", loaded.path);
        assertEquals(50, loaded.countProgress);

        home.type = 1;
        home.useTexture = true;
        // range 3 reloads as 20 even for type 1, while useTexture and countProgress keep the
        // values set here.
        home.range = 3;
        home.save();
        loaded = new WallpaperSettings("wallpaper_home");
        assertEquals(80, loaded.countProgress);
        assertTrue(loaded.useTexture);
        assertEquals(20, loaded.range);
        // getHomeSettings hands back an object equal to home after the save.
        assertEquals(WallpaperSettings.getHomeSettings(), home);
    }

    @Test
    public void tiltMovesEachLayerByItsOwnFactors() throws Exception {
        WallpaperSettings settings = new WallpaperSettings("tilt");
        settings.type = 2;
        settings.path = folder4d("tilt4d", 0).getPath();
        WallpaperRenderer renderer = new WallpaperRenderer(app);
        renderer.updateSettings(settings);
        ClockWallpaperRenderer clock = (ClockWallpaperRenderer) renderer.glRenderer;
        assertNull(clock.clockRenderer);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        // Sensor input is ignored until a frame was drawn.
        clock.onSensorChanged(rotation(0F, 0F, 0F, 1F));
        assertNull(clock.previousRotation);
        renderer.onDrawFrame(null);

        // The first drawn frame enables sensor handling, so this identity rotation becomes the
        // reference for the next event. In the next event, y = 0.2588 is sin 15 degrees and w =
        // 0.9659 is cos 15 degrees, which together give a 30 degree turn about y.
        clock.onSensorChanged(rotation(0F, 0F, 0F, 1F));
        // About 30 degrees about the y axis.
        clock.onSensorChanged(rotation(0F, 0.2588F, 0F, 0.9659F));
        assertNotEquals(0F, clock.tiltX, 0F);
        // The tilt never exceeds sensitivity, which this config gives as 0.06 in the first test,
        // so even a 30 degree turn moves at most that far.
        assertTrue(Math.abs(clock.tiltX) <= clock.sensitivity);
        // rotationTask is run by hand instead of through its executor. It copies tiltX into
        // pendingDx, which the next onDrawFrame applies to the layers.
        clock.rotationTask.run();
        float dx = clock.pendingDx;
        assertEquals(clock.tiltX, dx, 1e-6F);
        renderer.onDrawFrame(null);

        LayerRenderer bg = clock.layers.get(0);
        LayerRenderer mid = clock.layers.get(1);
        LayerRenderer top = clock.layers.get(2);
        // Offset = delta x speed, reversed where xr is set.
        assertEquals(-dx, bg.offsetX, 1e-6F);
        assertEquals(-2 * dx, mid.offsetX, 1e-6F);
        assertEquals(3 * dx, top.offsetX, 1e-6F);
        // Index 12 of a column-major 4x4 matrix, the layout OpenGL uses, is the x translation, so
        // bg and top must end up shifted by different amounts.
        assertNotEquals(top.viewMatrix[12], bg.viewMatrix[12], 1e-7F);
    }

    @Test
    public void releasedRenderersEndTheirPollThreads() throws Exception {
        WallpaperSettings settings = new WallpaperSettings("poll");
        settings.type = 2;
        settings.path = folder4d("poll4d", 0).getPath();
        WallpaperRenderer renderer = new WallpaperRenderer(app);
        renderer.setVisible(true);
        renderer.updateSettings(settings);
        ClockWallpaperRenderer clock = (ClockWallpaperRenderer) renderer.glRenderer;
        settings.type = 1;
        settings.path = stripedImage().getPath();
        renderer.updateSettings(settings);
        renderer.onSurfaceCreated(null, null);
        SensorParallaxRenderer parallax = (SensorParallaxRenderer) renderer.glRenderer;
        settings.type = 3;
        renderer.updateSettings(settings);
        renderer.onDrawFrame(null);
        // The clock renderer is released at the onSurfaceCreated after the switch to type 1, and
        // the parallax one at the onDrawFrame after the switch to type 3. Each one's thread pool
        // must then terminate within one second.
        assertTrue(clock.executor.awaitTermination(1, TimeUnit.SECONDS));
        assertTrue(parallax.scheduler.awaitTermination(1, TimeUnit.SECONDS));
    }

    @Test
    public void clockIsCentredOnANonSquareCanvas() {
        ClockDrawable clock = new ClockDrawable(app, "", null);
        clock.paint = new Paint();
        clock.backgroundBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        clock.backgroundBitmap.eraseColor(Color.RED);
        Bitmap surface = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(surface));
        // The 20x20 red background must land on the centre pixel (50, 100) of the 100x200 surface,
        // so it is placed by the canvas centre on both axes and not at a corner.
        assertEquals(Color.RED, surface.getPixel(50, 100));
    }

    @Test
    public void glitterParticlesAreSeededFromTheImage() throws Exception {
        WallpaperSettings settings = new WallpaperSettings("glitter");
        settings.type = 1;
        settings.path = stripedImage().getPath();
        WallpaperRenderer renderer = new WallpaperRenderer(app);
        renderer.updateSettings(settings);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 200, 300);
        drawOffMain(renderer);

        SensorParallaxRenderer parallax = (SensorParallaxRenderer) renderer.glRenderer;
        assertNotNull(parallax.layer.sourceBitmap);
        assertEquals(5, parallax.layer.particles.emitters.size());
        int seeded = 0;
        for (ParticleEmitter emitter : parallax.layer.particles.emitters) {
            // Each particle takes six floats, and the loop below reads slot 1 as its x.
            assertEquals(emitter.particleCount * 6, emitter.particleData.length);
            for (int i = 0; i < emitter.particleCount; i++) {
                float x = emitter.particleData[i * 6 + 1];
                // Edges of the 20-pixel stripes: x at 0, 20, 40 ... of 200, i.e. -1, -0.8, -0.6 ...
                float stripe = (x + 1F) / 2F * 200F;
                // stripe maps x back to pixels: x = -0.8 gives (0.2 / 2) * 200 = 20. Anything
                // within 3 px of a multiple of 20 passes, so a particle at pixel 41 passes (1 px
                // from 40) and one at 30 fails (10 px from both 20 and 40).
                assertTrue(x + " off the stripe edges", Math.abs(stripe - 20F * Math.round(stripe / 20F)) <= 3F);
            }
            seeded += emitter.particleCount;
        }
        assertTrue(seeded > 0);

        // Without auto-detect, counts follow the density: 300 at the default 50.
        settings.autoDetect = false;
        renderer.updateSettings(settings);
        // needsReload shows the changed setting reached the existing layer, and the next frame
        // reseeds its particles.
        assertTrue(parallax.layer.needsReload);
        drawOffMain(renderer);
        assertEquals(300, parallax.layer.particles.emitters.get(0).particleCount);
        // With autoDetect off, emitter 0 gets 300 particles and emitter 4 gets 200, so the count
        // depends on the emitter as well as on the density.
        assertEquals(200, parallax.layer.particles.emitters.get(4).particleCount);
    }
}
