/*
 * Robolectric tests that host WallpaperGroupFragment in a bare AppCompatActivity the way the home
 * pager hosts it. Each test starts a category's group loader and waits with
 * WallpaperDetailActivityTest.settle until the tabs or the empty state appear. One test checks the
 * tabs, the three-column grid with its ad cell, and the detail intent built from a tapped cell.
 * The other sets the content.data.dir property to a folder holding an empty list, then clears it
 * and pulls to refresh. The property is cleared after every test so later tests read the default
 * data.
 */
package com.live.glitter.anime.wallpaper.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ContentLoaders;

import com.live.glitter.anime.wallpaper.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.live.glitter.anime.wallpaper.databinding.FragmentWallpaperGroupBinding;
import com.live.glitter.anime.wallpaper.databinding.FragmentWallpaperListBinding;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivityTest;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A category page hosted as the home pager hosts it, fed by the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        ContentServer.ensureRunning();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set so the fragment's layouts inflate with the app's styles and not the
        // bare activity's.
        activity.setTheme(R.style.AppTheme);
    }

    @After
    public void tearDown() {
        // Only the empty-state test sets this property, and clearing it here keeps a failed run
        // from leaking the empty data into later tests.
        System.clearProperty("content.data.dir");
    }

    private WallpaperGroupFragment show(int type) {
        WallpaperGroupFragment fragment = WallpaperGroupFragment.newInstance(type);
        // commitNow attaches the fragment synchronously, so its binding exists as soon as this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * A header with no behaviour of its own, needed only because the refresh layout will not run a
     * pull without a header.
     */
    static class PlainHeader extends SimpleComponent implements RefreshHeader {
        PlainHeader(android.content.Context context) {
            super(context, null, 0);
        }
    }

    @Test
    public void groupsBecomeTabsOverAThreeColumnGridAndAnItemOpensTheDetail() throws Exception {
        WallpaperGroupFragment fragment = show(1);
        // The loader starts only after the fragment is shown, and the tabs appear when its groups
        // arrive.
        ContentLoaders.Holder.INSTANCE.groupLoader1.initialize();
        FragmentWallpaperGroupBinding binding = (FragmentWallpaperGroupBinding) fragment.binding;
        WallpaperDetailActivityTest.settle(() -> binding.tabLayout.getTabCount() == 2);

        assertEquals(2, binding.tabLayout.getTabCount());
        assertEquals("Glitter", ((TextView) binding.tabLayout.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Anime", ((TextView) binding.tabLayout.getTabAt(1).getCustomView()).getText().toString());
        // The empty-state group stays hidden once groups have loaded.
        assertEquals(View.GONE, binding.group.getVisibility());

        // The first child fragment is the list page for the first tab, Glitter.
        WallpaperListFragment page = (WallpaperListFragment) fragment.getChildFragmentManager().getFragments().get(0);
        RecyclerView grid = ((FragmentWallpaperListBinding) page.binding).recyclerView;
        WallpaperDetailActivityTest.settle(() -> grid.getAdapter().getItemCount() == 8);
        // Type 1 shows every group's wallpapers after the "add wallpaper" tile, with a native ad
        // cell after the first two rows (the remote config's defaults switch list ads on).
        assertEquals(8, grid.getAdapter().getItemCount());
        // The add tile and the first five wallpapers fill positions 0 to 5, which is two rows of
        // three. The ad cell is at 6 and one more wallpaper at 7, for 8 items.
        assertEquals(1, grid.getAdapter().getItemViewType(6));
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Measuring and laying out at 1080 by 1920 creates view holders, so a cell can be looked
        // up by adapter position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The add tile comes first, so the fourth cell is the group's third wallpaper (index 2).
        assertEquals(1, intent.getIntExtra("material_type", 0));
        assertEquals(0, intent.getIntExtra("material_group_index", -1));
        // The index counts wallpapers only, so adapter position 3 minus the add tile gives
        // material index 2.
        assertEquals(2, intent.getIntExtra("material_index", -1));
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyStateAndPullToRefreshReloads() throws Exception {
        File empty = Files.createTempDirectory("content").toFile();
        Files.write(new File(empty, "groups_3.json").toPath(), "[]".getBytes());
        // The property points content loading at a temporary folder whose groups_3.json holds an
        // empty array.
        System.setProperty("content.data.dir", empty.getPath());
        WallpaperGroupFragment fragment = show(3);
        ContentLoaders.Holder.INSTANCE.groupLoader3.initialize();
        FragmentWallpaperGroupBinding binding = (FragmentWallpaperGroupBinding) fragment.binding;
        // An empty answer makes the empty-state group visible, showing the no-data title.
        WallpaperDetailActivityTest.settle(() -> binding.group.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, binding.group.getVisibility());
        assertEquals(activity.getString(R.string.empty_title_no_data), binding.titleText.getText().toString());
        assertEquals(0, binding.tabLayout.getTabCount());

        // The server has data again; the empty result sends the refresh to the network.
        System.clearProperty("content.data.dir");
        // The build has the refresh kernel only, without a header: a plain one lets the pull run.
        binding.refreshLayout.setRefreshHeader(new PlainHeader(activity));
        // Starts a pull refresh. With the property cleared, the reload gets the two groups and
        // hides the empty state.
        binding.refreshLayout.autoRefresh();
        WallpaperDetailActivityTest.settle(() -> binding.tabLayout.getTabCount() == 2);
        assertEquals(2, binding.tabLayout.getTabCount());
        assertEquals(View.GONE, binding.group.getVisibility());
    }
}
