/*
 * Supplies the home screen's pager pages. Positions 0 to 2 are wallpaper group fragments built
 * with 1, 2 and 3, and position 3 is a gift page that exists only while showGiftTab is true.
 * setPrimaryItem records which fragment object is currently shown.
 */
package com.live.glitter.anime.wallpaper.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.glitter.anime.wallpaper.databinding.TabMainItemBinding;
import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperGroupFragment;
import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    public Context context;

    /**
     * getCount reads this flag on each call. A pager only re-reads its count after
     * notifyDataSetChanged, so changing the flag needs that call to take effect.
     */
    public boolean showGiftTab = true;

    public final SparseArray<TabMainItemBinding> bindings;

    /**
     * Holds the object last passed to setPrimaryItem, which is the fragment currently in front, or
     * null before the first call.
     */
    public Object primaryItem;

    public HomePagerAdapter(Context context, FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to RESUMED and keeps
        // neighbouring pages at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        bindings = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return showGiftTab ? 4 : 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 3 is only requested when getCount returns 4, so the gift page needs showGiftTab
        // to be true. Its arguments bundle is empty.
        if (position == 3 ) {
            Bundle bundle = new Bundle();
            Fragment fragment = new GiftHomeFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        // The group argument is position plus one. For example, position 2 gives newInstance(3),
        // and position 0 falls through to newInstance(1).
        if (position == 2) {
            return WallpaperGroupFragment.newInstance(3);
        }
        if (position == 1) {
            return WallpaperGroupFragment.newInstance(2);
        }
        return WallpaperGroupFragment.newInstance(1);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The super call runs first, so the fragment manager has already switched the resumed page
        // before the field is updated.
        this.primaryItem = object;
    }

}
