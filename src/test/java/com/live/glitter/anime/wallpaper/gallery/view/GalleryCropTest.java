/*
 * Covers the gallery picker, the crop and its save, and the list tile that deletes a stored crop,
 * over a ContentProvider registered for the "media" authority. setUp registers FakeMedia, writes
 * three 400x300 PNGs under the cache dir and inserts a row for each. It also resets the stored
 * crop path and PickerAdapter's failed URIs, so tests do not see each other's state. Tests open
 * GalleryActivity as the add tile does, switch tabs with page, choose a cell with pick, and poll
 * with waitFor until the UI has caught up.
 */
package com.live.glitter.anime.wallpaper.gallery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.download.ContentLoaders;
import app.gallery.listener.PickerAdapter;
import app.wallpaper.clock.config.WallpaperSettings;
import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.favorite2.RemoteWallpaperGroupLoader;
import app.wallpaper.util.DownloadManager;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.Tap;
import com.live.glitter.anime.wallpaper.app.WallGlitterApplication;
import com.live.glitter.anime.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.ActivityLiveLockBinding;
import com.live.glitter.anime.wallpaper.gallery.model.MediaCursorLoader;
import com.live.glitter.anime.wallpaper.ui.activity.LiveLockActivity;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivityTest;
import com.live.glitter.anime.wallpaper.ui.activity.cropview.MCCropView;
import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperListAdapter;
import com.live.glitter.anime.wallpaper.utils.AppHelpers;
import com.live.glitter.anime.wallpaper.views.WallpaperPreviewView;
import com.tencent.mmkv.MMKV;

import contentserver.ContentServer;
import wallpaper.parallax.SensorParallaxRenderer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The picker over MediaStore images, the crop and its save, and the tile's delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryCropTest {

    /** MediaStore's images table for the "media" authority, in SQLite. */
    public static class FakeMedia extends ContentProvider {
        /**
         * An in-memory database made per provider instance. Rows get _id 1, 2 and 3 in insertion
         * order, which the selected-URI check relies on.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images(_id INTEGER PRIMARY KEY, _data TEXT, orientation INTEGER DEFAULT 0, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (!"media".equals(uri.getPathSegments().get(2))) {
                return new MatrixCursor(projection); // no thumbnails table
            }
            // Four segments means an id was appended, as in .../images/media/1. The selection is
            // then replaced by that id, so any selection passed with such a URI is dropped.
            if (uri.getPathSegments().size() == 4) {
                selection = "_id=?";
                args = new String[]{uri.getLastPathSegment()};
            }
            return db.query("images", projection, selection, args, null, null, sort);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Looks up the row's _data column and opens that file read-only. For a URI with no
            // row, moveToFirst fails and getString throws.
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                c.moveToFirst();
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert goes into images, whatever the URI, and the returned URI has the new
            // row id appended.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            // delete and update change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    Application app;
    File root;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        Robolectric.buildContentProvider(FakeMedia.class).create(info);
        // Images go under the cache dir, so folder paths asserted later are built from root.
        root = app.getCacheDir();
        // Cursor order: Pictures, Camera, Pictures/sub; the camera folder goes first after "all".
        int added = 100;
        // date_added starts at 100 and rises with each file, and the same number sets the red
        // channel, so each image has its own colour.
        for (String path : Arrays.asList("Pictures/b.png", "DCIM/Camera/a.png", "Pictures/sub/c.png")) {
            File file = new File(root, path);
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(added, 80, 160));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            values.put("date_added", added++);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The crop path and the failed URIs are static state shared across tests, so both are
        // reset here.
        AppConfigViewModel.SingletonHolder.INSTANCE.setCropPath(null);
        PickerAdapter.failedUris.clear();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 s in all. The final assertTrue
        // re-checks the condition, so a timeout fails the test instead of letting it continue.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    GalleryActivity openFromTile() {
        // what the "add wallpaper" tile starts when no crop is stored
        Intent intent = new Intent(app, GalleryActivity.class)
                .putExtra("max_select_pic_number_key", 1)
                .putExtra("show_people_tip_key", true);
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    static GalleryPager page(GalleryActivity activity, int index) throws Exception {
        // Taps the tab as a user would. Tab 0 is the all page, whose pager has a null
        // selectedFolder. Every other tab matches presenter.folders at the same index.
        Tap.on(activity.tabLayout.getTabAt(index).view);
        String folder = index == 0 ? null : activity.presenter.folders.get(index);
        GalleryPager[] found = new GalleryPager[1];
        // The pager keeps several pages as children, so the loop looks for the one showing this
        // folder with an adapter set. The one-element array lets the lambda hand that pager out.
        waitFor(() -> {
            for (int i = 0; i < activity.binding.viewPager.getChildCount(); i++) {
                GalleryPager pager = (GalleryPager) activity.binding.viewPager.getChildAt(i);
                if (java.util.Objects.equals(folder, pager.selectedFolder) && pager.gridView.getAdapter() != null) {
                    found[0] = pager;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void pick(GalleryActivity activity, GalleryPager pager, int position) throws Exception {
        ListAdapter adapter = pager.gridView.getAdapter();
        View cell = adapter.getView(position, null, pager.gridView);
        // performItemClick runs the grid's click listener as a tap on that cell would. The wait
        // ends once the crop panel holds exactly one MCCropView.
        pager.gridView.performItemClick(cell, position, adapter.getItemId(position));
        waitFor(() -> activity.cropPanel.getChildCount() == 1 && activity.cropPanel.getChildAt(0) instanceof MCCropView);
    }

    /**
     * Runs with the real application and the ActiveWallpaper shadow from
     * WallpaperDetailActivityTest, and starts the content server because the detail screen later
     * loads group list 1.
     */
    @Test
    @Config(application = WallGlitterApplication.class, shadows = WallpaperDetailActivityTest.ActiveWallpaper.class)
    public void pickCropAndConfirmSavesTheCropAndOpensDetailAtMinus100() throws Exception {
        ContentServer.ensureRunning();
        GalleryActivity activity = openFromTile();
        assertEquals(Arrays.asList("all", new File(root, "DCIM/Camera").getPath(),
                new File(root, "Pictures").getPath(), new File(root, "Pictures/sub").getPath()),
                activity.presenter.folders);
        assertEquals(4, activity.tabLayout.getTabCount());
        // The all page counts the three images from every folder. The Pictures tab counts one,
        // because c.png sits in Pictures/sub.
        assertEquals(3, page(activity, 0).gridView.getAdapter().getCount());
        // a folder page lists only the images directly inside it
        GalleryPager pictures = page(activity, 2);
        assertEquals(1, pictures.gridView.getAdapter().getCount());

        pick(activity, pictures, 0);
        assertEquals(View.GONE, activity.mainLayout.getVisibility());
        // b.png was inserted first, so its URI ends in id 1.
        assertEquals(Collections.singletonList(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)),
                activity.presenter.selectedUris);
        MCCropView cropView = activity.cropView;
        shadowOf(Looper.getMainLooper()).idle();
        // cropImageView3 confirms the crop. After the tap the crop is saved, its path stored and
        // the detail started.
        Tap.on(cropView.binding.cropImageView3);

        String path = AppConfigViewModel.SingletonHolder.INSTANCE.getCropPath();
        assertEquals(new File(app.getFilesDir(), "wallpaper_crop/wallpqper_crop.png").getPath(), path);
        // The save also sets the flag stored under wallpaper_crop_path__change_key to true.
        assertTrue(AppConfigViewModel.SingletonHolder.INSTANCE.mmkv.decodeBool("wallpaper_crop_path__change_key", false));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // the frame has the screen's (portrait) aspect, cut from the landscape photo
        assertTrue(saved.getWidth() < saved.getHeight());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("material_type", 0));
        // The detail is started for material type 1 at index -100 rather than at a list position.
        assertEquals(-100, next.getIntExtra("material_index", 0));
        assertTrue(activity.isFinishing());

        // On the crop: the detail previews it through the type-1 renderer; "lock", then "both"
        RemoteWallpaperGroupLoader loader = ContentLoaders.Holder.INSTANCE.getGroupLoader(1);
        loader.initialize();
        waitFor(() -> loader.groupsLiveData.getValue() != null);
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, next).setup().get();
        // selectedHolder is set once the detail's adapter has bound the page for the item named in
        // the intent.
        waitFor(() -> detail.adapter.selectedHolder != null);
        WallpaperPreviewView preview = detail.adapter.selectedHolder.binding.previewView;
        assertTrue(preview.useTexture);
        assertEquals(path, ((SensorParallaxRenderer) preview.textureView.renderer.glRenderer).path);
        // a local wallpaper shown in between, then the same tile again: the tile's crop comes back
        WallPaperMaterial shown = preview.material;
        WallpaperSettings other = new WallpaperSettings("other");
        other.type = 1;
        other.path = new File(root, "Pictures/b.png").getPath();
        preview.setLocalWallpaperPath(other);
        preview.setMaterial(shown);
        // After the preview showed another local wallpaper, setting the earlier material again
        // puts the crop path back on the renderer.
        assertEquals(path, ((SensorParallaxRenderer) preview.textureView.renderer.glRenderer).path);
        Tap.on(detail.binding.detailBottom.labelText);
        // labelText opens the chooser. The lock button's effect is checked through the home
        // settings, whose path and imgPath both become the crop.
        Tap.on(detail.chooserDialog.binding.setAsLockBtn);
        assertEquals(Arrays.asList(path, path), Arrays.asList(WallpaperSettings.getHomeSettings().path, WallpaperSettings.getHomeSettings().imgPath));
        // Restricted input mode makes KeyguardManager report the device as locked before
        // LiveLockActivity starts.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        WallpaperPreviewView lockView = ((ActivityLiveLockBinding) Robolectric.buildActivity(LiveLockActivity.class).setup().get().binding).videoView;
        assertEquals(path, ((SensorParallaxRenderer) lockView.textureView.renderer.glRenderer).path);
        // the GL texture draws nothing on a software canvas: the picture is of the image beneath it
        View image = lockView.binding.previewBackground;
        Bitmap picture = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        // Redraws until the centre pixel of the view beneath the texture equals the crop's centre
        // pixel, showing the lock screen displays the saved crop.
        waitFor(() -> {
            image.draw(new Canvas(picture));
            return picture.getPixel(image.getWidth() / 2, image.getHeight() / 2) == saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        });
        Tap.on(detail.binding.detailBottom.labelText);
        Tap.on(detail.chooserDialog.binding.setAsInfoBtn);
        // After "both", the home and lock settings both point at the crop.
        assertEquals(Arrays.asList(path, path), Arrays.asList(WallpaperSettings.getHomeSettings().path, WallpaperSettings.getLockSettings().path));
    }

    @Test
    public void cancelReturnsToTheGridAndASecondPickReplacesTheFirst() throws Exception {
        GalleryActivity activity = openFromTile();
        GalleryPager all = page(activity, 0);
        pick(activity, all, 0);
        // cropImageView2 cancels the crop: the grid comes back, the panel hides and no crop path
        // is stored.
        Tap.on(activity.cropView.binding.cropImageView2);
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
        assertEquals(View.GONE, activity.cropPanel.getVisibility());
        assertNull(AppConfigViewModel.SingletonHolder.INSTANCE.getCropPath());

        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        pick(activity, all, 1);
        // The second pick replaces the first. One URI stays selected, it is counted once, and the
        // counter reads 1/1 against the limit of 1 that openFromTile sets.
        assertEquals(1, activity.presenter.selectedUris.size());
        assertEquals(1, activity.countSelectedUri(activity.presenter.selectedUris.get(0)));
        assertEquals("1/1", activity.binding.txtCountpage.getText().toString());
        // The back button finishes the activity.
        Tap.on(activity.binding.mtBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gridFollowsItsColumnCountAndRefusesABrokenThumbnail() throws Exception {
        GalleryActivity activity = openFromTile();
        GalleryPager all = page(activity, 0);
        // square cells in as many columns as the grid's width takes
        waitFor(() -> all.gridView.getChildCount() > 0 && all.gridView.getChildAt(0).getHeight() == all.gridView.getColumnWidth());
        assertEquals(all.pickerAdapter.columnCount, all.gridView.getNumColumns());

        ListAdapter adapter = all.gridView.getAdapter();
        // With the first item's URI marked as failed, the click shows the wrong-fragment toast and
        // leaves the picker's items empty instead of opening the crop.
        PickerAdapter.failedUris.add(AppHelpers.imageUri((Cursor) adapter.getItem(0)));
        all.gridView.performItemClick(adapter.getView(0, null, all.gridView), 0, adapter.getItemId(0));
        assertEquals(activity.getString(R.string.picture_gallery_wrong_fragment), ShadowToast.getTextOfLatestToast());
        assertTrue(all.pickerAdapter.items.isEmpty());

        // the loader binds its selection arguments
        try (Cursor second = new MediaCursorLoader(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_id=?", new String[]{"2"}, null).loadInBackground()) {
            assertEquals(1, second.getCount());
        }
    }

    @Test
    public void longPressPreviewsUntilRelease() throws Exception {
        GalleryActivity activity = openFromTile();
        GalleryPager all = page(activity, 0);
        // The long-press listener is called directly, with no view. The preview then stays visible
        // until showPreview(false, null) hides it.
        all.gridView.getOnItemLongClickListener().onItemLongClick(all.gridView, null, 0, 0);
        assertEquals(View.VISIBLE, activity.previewLayout.getVisibility());
        activity.showPreview(false, null);
        assertEquals(View.GONE, activity.previewLayout.getVisibility());
    }

    @Test
    public void deleteOnTheAddTileClearsTheCrop() throws Exception {
        // A real 90x160 PNG is stored as the crop, so the tile has something to delete.
        File crop = new File(app.getFilesDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(crop)) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppConfigViewModel.SingletonHolder.INSTANCE.setCropPath(crop.getPath());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        WallPaperListAdapter adapter = new WallPaperListAdapter(host, 8, true);
        RemoteWallpaperMaterial tile = new RemoteWallpaperMaterial();
        // An item named Add_Wallpaper with type 1 is bound as the add tile, and secondImage, its
        // delete control, shows while a crop is stored.
        tile.setName("Add_Wallpaper");
        tile.setType(1);
        adapter.differ.submitList(Collections.<WallPaperMaterial>singletonList(tile));
        FrameLayout parent = new FrameLayout(host);
        WallPaperListAdapter.MyViewHolder holder = (WallPaperListAdapter.MyViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.binding.secondImage.getVisibility());

        // isAvailable is true while the crop path is set and false once the delete has cleared it.
        assertTrue(DownloadManager.isAvailable(tile));
        holder.binding.secondImage.performClick();
        assertNull(AppConfigViewModel.SingletonHolder.INSTANCE.getCropPath());
        assertFalse(DownloadManager.isAvailable(tile));
        adapter.onBindViewHolder(holder, 0);
        // Rebinding after the delete hides the control with INVISIBLE, which keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, holder.binding.secondImage.getVisibility());
        assertNotNull(holder.binding.firstImage);

        // the same holder bound again for a 4D item shows that item's icon
        RemoteWallpaperMaterial fourD = new RemoteWallpaperMaterial();
        fourD.setName("Space");
        fourD.setType(2);
        adapter.differ.submitList(null);
        adapter.differ.submitList(Arrays.<WallPaperMaterial>asList(tile, fourD));
        adapter.onBindViewHolder(holder, 1);
        // Binding the 4D item through the same holder shows secondImage again, so no state from
        // the tile's earlier bind carries over.
        assertEquals(View.VISIBLE, holder.binding.secondImage.getVisibility());
        // a crop path whose file is gone: the tile binds the bundled image and still offers delete
        AppConfigViewModel.SingletonHolder.INSTANCE.setCropPath(new File(app.getFilesDir(), "gone.png").getPath());
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.binding.secondImage.getVisibility());
    }
}
