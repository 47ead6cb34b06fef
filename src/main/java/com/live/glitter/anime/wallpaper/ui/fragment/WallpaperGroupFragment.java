/*
 * Shows wallpaper groups as tabs over a view pager for one material type, read from the fragment
 * arguments and handed to both the pager adapter and the view model. initView builds the view
 * model, adapter, tab strip and refresh layout. initData then observes the view model's groups
 * through WallpaperGroupObserver, and it dereferences viewModel, which only initView assigns, so
 * initView has to run first. setupTabs swaps each tab for a custom text view whose tag holds the
 * group name, which the tab listener reads back on selection.
 */
package com.live.glitter.anime.wallpaper.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.wallpaper.ui.fragment.observers.WallpaperGroupObserver;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.android.material.tabs.TabLayout;
import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.base.BaseFragment;
import com.live.glitter.anime.wallpaper.data.model.WallPaperGroup;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.FragmentWallpaperGroupBinding;
import com.live.glitter.anime.wallpaper.databinding.TabCategoryItemBinding;
import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperGroupAdapter;
import com.live.glitter.anime.wallpaper.ui.viewmodel.WallPaperGroupViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class WallpaperGroupFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public WallPaperGroupViewModel viewModel;

    public WallPaperGroupAdapter adapter;

    /**
     * Stays 0 when the fragment has no arguments, and Bundle.getInt also returns 0 when the key is
     * absent.
     */
    public int materialType;

    /**
     * The "material_type" key written here is the one initView reads, and the view model sees it
     * through the same arguments bundle.
     */
    public static WallpaperGroupFragment newInstance(int materialType) {
        final Bundle bundle = new Bundle();
        final WallpaperGroupFragment fragment = new WallpaperGroupFragment();
        bundle.putInt("material_type", materialType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public ViewBinding createBinding() {
        // initView and setupTabs cast binding to FragmentWallpaperGroupBinding, so this method has
        // to keep returning that type.
        return FragmentWallpaperGroupBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The LiveData delivers each groups value to the observer only while this fragment's
        // lifecycle is at least started.
        viewModel.groups.observe(this, new WallpaperGroupObserver(this));
    }

    @Override
    public void initView() {
        final @Nullable Bundle arguments = getArguments();
        if (arguments != null) {
            materialType = arguments.getInt("material_type");
        }
        // The view model reads the arguments through its SavedStateHandle.
        viewModel = new ViewModelProvider(this, new SavedStateViewModelFactory(requireActivity().getApplication(), this, getArguments()))
                .get(WallPaperGroupViewModel.class);

        // Uses the child fragment manager because the pages are nested in this fragment, and
        // setupTabs inflates tab views with the adapter's context.
        adapter = new WallPaperGroupAdapter(requireActivity(), getChildFragmentManager(), materialType);

        final FragmentWallpaperGroupBinding groupBinding = (FragmentWallpaperGroupBinding) binding;
        // The tabs follow the pager's adapter, so setupTabs only has tabs to style once this link
        // exists and the adapter has pages.
        groupBinding.tabLayout.setupWithViewPager(groupBinding.viewPager);
        groupBinding.tabLayout.setTabMode(TabLayout.MODE_AUTO);

        final long currentTimeMillis = System.currentTimeMillis();
        groupBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Only tabs given a custom view by setupTabs carry a tag, and that tag is the
                // group name.
                if (tab.getCustomView() != null) {
                    final Object tag = tab.getCustomView().getTag();
                    if (tag instanceof String) {
                        final HashMap<String, String> params = new HashMap<>();
                        params.put("select", (String) tag);
                        trackTabSelected();
                    }
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }
        });

        final SmartRefreshLayout smartRefreshLayout = groupBinding.refreshLayout;
        // Both pull gestures are turned off here, so a user drag does not reach the refresh
        // listener below.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Besides reloading through the loader, the header shows the checking text and
                // clears the subtitle.
                viewModel.loader.refresh();
                ((FragmentWallpaperGroupBinding) binding).titleText.setText(R.string.refresh_checking);
                ((FragmentWallpaperGroupBinding) binding).subtitleText.setText("");
            }
        });
    }

    /**
     * Gives each tab made from the pager its group's name. adapter.groups needs at least as many
     * entries as there are tabs, or get(i) throws IndexOutOfBoundsException.
     */
    public final void setupTabs() {
        final FragmentWallpaperGroupBinding groupBinding = (FragmentWallpaperGroupBinding) binding;
        // Walks the tabs by index, so with three tabs tab 0 gets the name of groups.get(0) and tab
        // 2 the name of groups.get(2).
        for (int i = 0; i < groupBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = groupBinding.tabLayout.getTabAt(i);
            TabCategoryItemBinding itemBinding = TabCategoryItemBinding.inflate(
                    LayoutInflater.from(adapter.context), groupBinding.tabLayout, false);
            WallPaperGroup<? extends WallPaperMaterial> group = adapter.groups.get(i);
            itemBinding.categoryText.setText(group.getGroupName());
            // The group name is kept as tag for the tab selection event
            itemBinding.rootText.setTag(group.getGroupName());
            TextView textView = itemBinding.rootText;
            // getTabAt gives null for an index with no tab, and a fresh tab is then appended to
            // hold the view.
            if (tab == null) {
                tab = groupBinding.tabLayout.newTab();
                groupBinding.tabLayout.addTab(tab);
            }
            // The text view becomes the tab's custom view, which is where onTabSelected finds the
            // tag.
            tab.setCustomView(textView);
        }
    }

    public final void trackTabSelected() {
        final long currentTimeMillis = System.currentTimeMillis();
        final HashMap<String, String> params = new HashMap<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        trackTabSelected();
    }

    @Override
    public void onResume() {
        System.currentTimeMillis();
        super.onResume();
    }
}
