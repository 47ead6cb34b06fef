/*
 * Supplies one list page per entry in groups for the category id fixed at construction. Callers
 * fill or replace groups and then refresh the adapter, because getCount simply mirrors its size.
 * Only the page in front is resumed.
 */
package com.live.glitter.anime.wallpaper.ui.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.glitter.anime.wallpaper.data.model.WallPaperGroup;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of one category, one per group.
 */
public class WallPaperGroupAdapter extends FragmentStatePagerAdapter {

    public final Context context;

    /** 列表内容 */
    public List<WallPaperGroup<? extends WallPaperMaterial>> groups = new ArrayList<>();

    public final int categoryId;

    public WallPaperGroupAdapter(Context context, FragmentManager fm, int categoryId) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT leaves off-screen pages at STARTED, so only the
        // visible list is RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.categoryId = categoryId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only the category id and the page index are passed to the fragment; the group object
        // itself is not handed over.
        return WallpaperListFragment.newInstance(categoryId,  position, false);
    }

    @Override
    public int getCount() {
        // An empty groups list yields zero pages.
        return groups.size();
    }

}
