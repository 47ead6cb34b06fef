/*
 * Robolectric tests for the glitter adjust screen, opened for a type-1 material whose data file
 * exists as an empty file at its download path. Setup saves preview settings with size 30 and
 * clears the cached settings instances twice, so the screen loads the saved values. It starts the
 * screen through its static start from a plain activity and builds it from the recorded result
 * intent. Tests drag sliders and tap checkboxes on the adjust view, then check the preview
 * settings object the screen shares. They also check the result code after confirm or back, and
 * what a fresh read of the stored settings returns.
 */
package com.live.glitter.anime.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.SeekBar;

import app.wallpaper.clock.config.WallpaperSettings;
import app.wallpaper.util.DownloadManager;

import com.live.glitter.anime.wallpaper.Tap;
import com.google.gson.Gson;
import com.live.glitter.anime.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The glitter adjust screen on a downloaded type-1 material; confirm stores, cancel and back restore. */
@RunWith(RobolectricTestRunner.class)
public class GlitterAdjustScreenTest {
    /**
     * Held for the life of each test; screen and adjust are taken from it in setUp.
     */
    private ActivityController<WallpaperGlitterDetailNoAnimActivity> controller;
    private WallpaperGlitterDetailNoAnimActivity screen;
    private GlitterAdjustView adjust;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the instance cache makes the next getPreviewSettings build a new object from
        // storage, not reuse one from an earlier test.
        WallpaperSettings.instances.clear();
        // Stored on an earlier visit: size 30, auto detect on.
        WallpaperSettings stored = WallpaperSettings.getPreviewSettings();
        stored.sizeProgress = 30;
        stored.save();
        // Cleared again so the screen reads the saved values back rather than sharing this object.
        WallpaperSettings.instances.clear();

        RemoteWallpaperMaterial material = new Gson().fromJson("{\"uniqid\":\"g1\",\"name\":\"Glitter One\",\"type\":1,"
                + "\"big_image\":\"http://127.0.0.1:1/g1.jpg\",\"data_url\":\"http://127.0.0.1:1/g1.png\"}", RemoteWallpaperMaterial.class);
        // Creates an empty file at the path DownloadManager derives for this material, so the
        // material is present locally without any network.
        File file = new File(DownloadManager.getFilePath(material));
        file.getParentFile().mkdirs();
        file.createNewFile();

        // The detail screen's hand-over after a type-1 download: request 88.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperGlitterDetailNoAnimActivity.start(detail, material);
        // The shadow records startActivityForResult instead of launching, so the request code can
        // be checked and the intent replayed into a built activity.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(88, started.requestCode);
        controller = Robolectric.buildActivity(WallpaperGlitterDetailNoAnimActivity.class, started.intent).setup();
        // Lets work posted during creation finish before the bindings are read.
        shadowOf(Looper.getMainLooper()).idle();
        screen = controller.get();
        adjust = screen.binding.adjustView;
    }

    /** A drag on the slider: progress steps, then the end of the touch. */
    private static void drag(SeekBar bar, int progress) {
        // Brackets setProgress with the start and end of a touch, as a user drag would. A
        // setProgress call from code alone reports the change as not from the user.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
    }

    @Test
    public void sizeSliderAndToggleChangeThePreviewAndConfirmStoresThem() {
        // The preview view holds this same object, so edits show live in the preview before
        // anything is saved.
        WallpaperSettings preview = WallpaperSettings.getPreviewSettings();
        assertSame(preview, screen.binding.previewView.getPreviewWallpaperInfo());
        // Size 30 comes from setUp's saved settings; the first checkbox reflects auto detect being
        // on.
        assertEquals(30, adjust.sizeBinding.seekBar.getProgress());
        assertTrue(adjust.toggleBinding.firstCheckBox.isChecked());
        assertEquals("the first tab's panel is open", adjust.densityBinding.getRoot(), adjust.adjustBinding.frameContainer.getChildAt(0));

        // Dragging size to 80 and unchecking the first box change the shared object at once. Count
        // stays at its untouched value of 50.
        drag(adjust.sizeBinding.seekBar, 80);
        adjust.toggleBinding.firstCheckBox.performClick();
        assertEquals(80, preview.sizeProgress);
        assertFalse(preview.autoDetect);
        assertEquals(50, preview.countProgress);

        // The badge image confirms: result OK, the screen finishes, and a fresh read from storage
        // shows 80 and auto detect off.
        screen.binding.badgeImage.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        WallpaperSettings.instances.clear();
        WallpaperSettings stored = WallpaperSettings.getPreviewSettings();
        assertEquals(80, stored.sizeProgress);
        assertFalse(stored.autoDetect);
    }

    @Test
    public void cancelAndBackRestoreTheEntryValuesAndStoreNothing() {
        WallpaperSettings preview = WallpaperSettings.getPreviewSettings();
        // Speed to 90 and density to 10. The toggle panel's label flips scrolling off, and the
        // second checkbox turns invert on.
        drag(adjust.speedBinding.seekBar, 90);
        drag(adjust.densityBinding.seekBar, 10);
        adjust.toggleBinding.label.performClick();
        adjust.toggleBinding.secondCheckBox.performClick();
        assertEquals(90, preview.speedProgress);
        assertEquals(10, preview.countProgress);
        assertFalse(preview.scrolling);
        assertTrue(preview.useInvert);

        // Back finishes without RESULT_OK and puts every edited field back to its entry value:
        // speed 50, count 50, size 30, scrolling on, invert off.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(50, preview.speedProgress);
        assertEquals(50, preview.countProgress);
        assertEquals(30, preview.sizeProgress);
        assertTrue(preview.scrolling);
        assertFalse(preview.useInvert);
        // A fresh read shows storage untouched: size still 30 from setUp, and speed 50.
        WallpaperSettings.instances.clear();
        assertEquals(30, WallpaperSettings.getPreviewSettings().sizeProgress);
        assertEquals(50, WallpaperSettings.getPreviewSettings().speedProgress);
    }

    @Test
    public void tabsShowOnePanelAtATimeAndTheSizeToggleGatesTheOtherTwo() {
        int[] expected = {0, 1, 2, 3};
        // Icons and panels are paired by index: density, size, speed, then toggles.
        android.view.View[] icons = {adjust.adjustBinding.firstImage, adjust.adjustBinding.secondImage,
                adjust.adjustBinding.thirdImage, adjust.adjustBinding.fourthImage};
        android.view.View[] panels = {adjust.densityBinding.getRoot(), adjust.sizeBinding.getRoot(),
                adjust.speedBinding.getRoot(), adjust.toggleBinding.getRoot()};
        // Each tap must leave exactly one panel in the container, and only the tapped icon
        // selected.
        for (int i : expected) {
            Tap.on(icons[i]);
            assertEquals(1, adjust.adjustBinding.frameContainer.getChildCount());
            assertSame(panels[i], adjust.adjustBinding.frameContainer.getChildAt(0));
            for (int j : expected) {
                assertEquals(i == j, icons[j].isSelected());
            }
        }
        // Switching panels alone must not mark the view as adjusted.
        assertFalse("setting up the panel is no change", adjust.adjusted);

        // Unchecking the first box disables the second and third, and checking it enables them
        // again. This real change does set adjusted.
        adjust.toggleBinding.firstCheckBox.performClick();
        assertFalse(adjust.toggleBinding.secondCheckBox.isEnabled());
        assertFalse(adjust.toggleBinding.thirdCheckBox.isEnabled());
        adjust.toggleBinding.firstCheckBox.performClick();
        assertTrue(adjust.toggleBinding.secondCheckBox.isEnabled());
        assertTrue(adjust.toggleBinding.thirdCheckBox.isEnabled());
        assertTrue(adjust.adjusted);
    }
}
