/*
 * Supplies the favourites screen's three pages. Each page is a new WallpaperListFragment whose
 * third argument is true. The adapter also carries a position-keyed map of custom tab bindings,
 * which the activity fills, and the page object the pager last made primary.
 */
package com.live.glitter.anime.wallpaper.ui.activity;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.glitter.anime.wallpaper.databinding.TabMainItemFBinding;
import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperListFragment;

public class FavoritePagerAdapter extends FragmentStatePagerAdapter {
    
    public final SparseArray<TabMainItemFBinding> tabBindings;
    public Context context;
    public Object currentItem;
    
    public FavoritePagerAdapter(Context context, FragmentManager fragmentManager) {
        // With this behaviour only the page on screen reaches the resumed state; the other live
        // pages are held at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        tabBindings = new SparseArray<>();
    }
    
    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Position maps to the fragment's first argument as 0 to 1, 1 to 2 and 2 to 3. Any other
        // position falls through to 1.
        if (i == 2) {
            return WallpaperListFragment.newInstance(3, 0, true);
        } else if (i == 1) {
            return WallpaperListFragment.newInstance(2, 0, true);
        }
        return WallpaperListFragment.newInstance(1, 0, true);
    }
    
    @Override
    public int getCount() {
        // This fixed count of 3 also decides how many tabs setupWithViewPager creates.
        return 3;
    }
    
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // This is set after the superclass call, so it tracks the page the pager now shows. It
        // stays null until the pager first picks a primary item.
        currentItem = object;
    }
}
