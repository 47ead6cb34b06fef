/*
 * Robolectric tests for favouriting a wallpaper material, covering the detail screen's toggle, the
 * stored favourites and the favourites screen's tabs. Materials come from fixed JSON and are
 * passed through the remote group loader for a chosen type. Clicks on the detail screen's first
 * bottom image toggle the favourite, and the store is polled off the main thread until it catches
 * up. The favourites screen is then built, and each tab's list fragment is checked for what its
 * adapter has been given. Store reads run on the database write executor and block for the result,
 * while UI waits pump the main looper between short sleeps.
 */
package com.live.glitter.anime.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.wallpaper.favorite2.RemoteWallpaperGroupLoader;
import app.wallpaper.favorite2.WallpaperRepository;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.data.database.WallpaperDatabase;
import com.live.glitter.anime.wallpaper.data.model.FavoriteWallpaper;
import com.live.glitter.anime.wallpaper.data.model.RemoteWallpaperGroup;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.ActivityFavoriteBinding;
import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favourites: the detail toggle writes through the DAO, the favourites screen lists by type. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * One group of two materials: "a1" at index 0 with image and data URLs, and "b2" at index 1
     * with none.
     */
    private static final String GROUPS = "[{\"group_name\":\"Cute\",\"material\":[{\"uniqid\":\"a1\",\"name\":\"N1\","
            + "\"small_image\":\"http://127.0.0.1/s1.jpg\",\"big_image\":\"http://127.0.0.1/b1.jpg\",\"data_url\":\"http://127.0.0.1/d1.png\","
            + "\"is_hot\":0,\"index\":0,\"is_lock\":0,\"is_new\":1,\"is_hd\":1,\"downloads\":5,\"desc\":\"\"},"
            + "{\"uniqid\":\"b2\",\"name\":\"N2\",\"is_hot\":0,\"index\":1,\"is_lock\":0,\"is_new\":0,\"is_hd\":0,\"downloads\":0,\"desc\":\"\"}]}]";

    /**
     * Tries up to 300 rounds 10 ms apart, about 3 s in all. Each round idles the main looper so
     * posted work and LiveData deliveries run. It then asserts the condition, so a timeout fails
     * the test rather than passing silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Blocks the calling thread until the executor has run the call, so DAO and repository work
     * never runs on the main looper. A failure inside the call comes back wrapped by Future.get.
     */
    private static <T> T offMain(Callable<T> call) throws Exception {
        return WallpaperDatabase.databaseWriteExecutor.submit(call).get();
    }

    /**
     * Rethrows unchecked so it can sit inside a BooleanSupplier passed to waitFor.
     */
    private static boolean stored(WallPaperMaterial m) {
        try {
            return offMain(() -> WallpaperRepository.getInstance().isFavorite(m));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses GROUPS afresh on each call, so every call returns new material objects. They go to
     * the loader's onSuccess before being returned, so any state onSuccess sets on them is visible
     * to callers. The second test reads its favourite flags this way.
     */
    private static List<RemoteWallpaperGroup> groups(int type) throws Exception {
        List<RemoteWallpaperGroup> groups = new Gson().fromJson(GROUPS, new TypeToken<List<RemoteWallpaperGroup>>() {
        }.getType());
        RemoteWallpaperGroupLoader loader = new RemoteWallpaperGroupLoader("http://127.0.0.1/4d", type);
        offMain(() -> { loader.onSuccess(groups); return null; });
        return groups;
    }

    /**
     * Idling after select lets the pager switch pages before its current item is read as the tab's
     * list fragment.
     */
    private static WallpaperListFragment tab(FavoriteActivity favorites, int position) {
        ActivityFavoriteBinding binding = (ActivityFavoriteBinding) favorites.binding;
        binding.tabLayout.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        return (WallpaperListFragment) (Fragment) favorites.pagerAdapter.currentItem;
    }

    /**
     * Checks what has been submitted to the adapter's differ, not what is in the store.
     */
    private static boolean lists(WallpaperListFragment list, String uniqid) {
        for (Object o : list.adapter.differ.getCurrentList()) {
            if (uniqid.equals(((WallPaperMaterial) o).getUniqid())) return true;
        }
        return false;
    }

    /**
     * Sets currentMaterial directly to the given object so the toggle acts on it. Zeroing
     * lastClickTime lets the first click pass the click-interval check that the last test
     * exercises.
     */
    private static WallpaperDetailActivity detail(WallPaperMaterial shown) {
        Intent intent = new Intent().putExtra("material_type", shown.getType()).putExtra("material_index", 0);
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        detail.currentMaterial = shown;
        detail.lastClickTime = 0;
        return detail;
    }

    @Test
    public void toggleInDetailStoresTheItemListedUnderItsTypeTabThenRemovesIt() throws Exception {
        WallPaperMaterial shown = groups(2).get(0).getMaterial().get(0);
        WallpaperDetailActivity detail = detail(shown);
        // The selected state flips at once, but the write is asynchronous, hence the wait.
        detail.binding.detailBottom.firstImage.performClick();
        assertTrue(detail.binding.detailBottom.firstImage.isSelected());
        waitFor(() -> stored(shown));

        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ActivityFavoriteBinding binding = (ActivityFavoriteBinding) favorites.binding;
        assertEquals(favorites.getString(R.string.favorite_list), binding.title.getText().toString());
        // Three tabs, with tab 1 labelled "4d". The item loaded as type 2 must show there and not
        // under tab 0.
        assertEquals(3, binding.tabLayout.getTabCount());
        assertEquals("4d", favorites.pagerAdapter.tabBindings.get(1).labelText.getText().toString());
        WallpaperListFragment fourD = tab(favorites, 1);
        waitFor(() -> lists(fourD, "a1"));
        assertTrue(((WallPaperMaterial) fourD.adapter.differ.getCurrentList().get(0)).isFavorite());
        WallpaperListFragment fourK = tab(favorites, 0);
        // Waits until tab 0 has an adapter and loaded materials, so the absence check below runs
        // against a loaded list rather than an empty one.
        waitFor(() -> fourK.adapter != null && fourK.viewModel.materials.getValue() != null);
        assertFalse(lists(fourK, "a1"));

        // Reset again so the second click counts as a new toggle rather than a repeat.
        detail.lastClickTime = 0;
        detail.binding.detailBottom.firstImage.performClick();
        assertFalse(detail.binding.detailBottom.firstImage.isSelected());
        waitFor(() -> !stored(shown));
        // Re-selecting tab 1 picks up its current fragment, which must drop "a1" once the removal
        // is stored.
        WallpaperListFragment again = tab(favorites, 1);
        waitFor(() -> !lists(again, "a1"));

        // The edit control on the favourites screen finishes it.
        binding.favoriteEdit.performClick();
        assertTrue(favorites.isFinishing());
    }

    @Test
    public void serverItemsShowAsFavouriteOnlyWhereStoredForTheirType() throws Exception {
        // Inserts "a1" for type 3 straight through the DAO, without the detail screen.
        FavoriteWallpaper stored = FavoriteWallpaper.createInstance(groups(3).get(0).getMaterial().get(0));
        offMain(() -> { WallpaperRepository.getInstance().dao.insert(stored); return null; });

        // A second load of the same JSON as type 3 gives new objects: only "a1" is flagged
        // favourite. The same item loaded as type 1 is not, so favourites are told apart by type
        // as well as id.
        List<? extends WallPaperMaterial> live = groups(3).get(0).getMaterial();
        assertTrue(live.get(0).isFavorite());
        assertFalse(live.get(1).isFavorite());
        assertFalse(groups(1).get(0).getMaterial().get(0).isFavorite());
    }

    @Test
    public void aSecondClickWithin200msIsIgnored() throws Exception {
        // Takes "b2" from a type-1 load. Two clicks with no reset in between: the second falls
        // inside the interval and is dropped, so the item ends up favourite rather than toggled
        // back.
        WallPaperMaterial shown = groups(1).get(0).getMaterial().get(1);
        WallpaperDetailActivity detail = detail(shown);
        detail.binding.detailBottom.firstImage.performClick();
        detail.binding.detailBottom.firstImage.performClick();
        assertTrue(shown.isFavorite());
        waitFor(() -> stored(shown));
    }
}
