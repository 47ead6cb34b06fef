/*
 * Shows a grid of wallpaper materials for one type and group, and opens a detail screen or a
 * gallery picker when an item is tapped. newInstance packs the type, group index and favorite flag
 * into the arguments. initView reads them back, builds the view model from the same bundle, and
 * sets up a three-column grid in which view type 1 fills a whole row. initData then subscribes
 * observers to the view model's live data. handleItemClick acts on the public fields material and
 * position, so both must be set before it runs. The lifecycle callbacks pause and resume the
 * adapter's ad loading and redraw the first cell after the cropped wallpaper changes.
 */
package com.live.glitter.anime.wallpaper.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.ui.fragment.observers.AdapterRefreshObserver;
import app.wallpaper.ui.fragment.observers.PhonePreviewObserver;
import app.wallpaper.ui.fragment.observers.WallpaperItemSelectListener;
import app.wallpaper.ui.fragment.observers.WallpaperListObserver;
import app.wallpaper.util.AppUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.live.glitter.anime.wallpaper.base.BaseFragment;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.FragmentWallpaperListBinding;
import com.live.glitter.anime.wallpaper.gallery.view.GalleryActivity;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperListAdapter;
import com.live.glitter.anime.wallpaper.ui.viewmodel.WallPaperListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class WallpaperListFragment extends BaseFragment {
    /**
     * Group index used when the arguments carry none.
     */
    public static final int DEFAULT_VALUE = 0;
    public WallPaperListAdapter adapter;
    public AppConfigViewModel settings;
    public WallPaperMaterial material;
    public int groupIndex;
    public int position;
    /**
     * When true, the next onActivityResult runs handleItemClick once and then clears this flag.
     */
    public boolean pendingAction;
    public WallPaperListViewModel viewModel;
    public ProgressDialog progressDialog;
    public boolean favorite;
    public int materialType;

    /**
     * These argument keys must match the ones read in initView, and the view model receives the
     * same bundle through its saved state.
     */
    public static WallpaperListFragment newInstance(int type, int index, boolean isFavorite) {
        Bundle args = new Bundle();
        WallpaperListFragment fragment = new WallpaperListFragment();
        args.putInt("material_type", type);
        args.putInt("material_group_index", index);
        args.putBoolean("is_favorite", isFavorite);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public ViewBinding createBinding() {
        return FragmentWallpaperListBinding.inflate(getLayoutInflater());
    }

    /**
     * Depends on viewModel, which stays null until initView has created it.
     */
    @Override
    public void initData() {
        viewModel.materials.observe(this, new WallpaperListObserver(this));
        viewModel.config.phonePreviewLive.observe(this, new PhonePreviewObserver(this));
        viewModel.config.wallpaperLive.observe(this, new AdapterRefreshObserver(this));
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        settings = AppConfigViewModel.SingletonHolder.INSTANCE;
        // Without arguments the fields keep their defaults: group 0, type 0 and not favorite.
        if (bundle != null) {
            groupIndex = bundle.getInt("material_group_index", DEFAULT_VALUE);
            // No default is given, so a missing key yields 0, and handleItemClick treats 0 like
            // any type other than 1.
            materialType = bundle.getInt("material_type");
            favorite = bundle.getBoolean("is_favorite", false);
        }
        // The view model reads the arguments through its SavedStateHandle.
        viewModel = new ViewModelProvider(this, new SavedStateViewModelFactory(requireActivity().getApplication(), this, getArguments()))
                .get(WallPaperListViewModel.class);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Processing...");
        // Three columns: getSpanSize returns 3 for view type 1, so such an item takes the full
        // row, and every other item takes one column.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 spans the whole row
                return adapter.getItemViewType(position) == 1 ? 3 : 1;
            }
        });
        ((FragmentWallpaperListBinding) binding).recyclerView.setLayoutManager(layoutManager);
        // The span lookup and the decoration both read this field, but they only run once the
        // adapter is attached below, so it is set by then.
        adapter = new WallPaperListAdapter(requireContext(), materialType, true);
        adapter.rowCount = 3;
        adapter.columnCount = 2;

        // The list's left padding is captured once and reused as the gap around items. With
        // paddingLeft 8, a grid cell gets 8 on all four sides, so neighbouring cells sit 16 apart.
        // A full-width row gets 8 only on the left and right.
        final int paddingLeft = ((FragmentWallpaperListBinding) binding).recyclerView.getPaddingLeft();
        ((FragmentWallpaperListBinding) binding).recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                if (adapter.getItemViewType(position) == 1) {
                    outRect.set(paddingLeft, 0, paddingLeft, 0);
                } else {
                    outRect.set(paddingLeft, paddingLeft, paddingLeft, paddingLeft);
                }
            }
        });
        ((FragmentWallpaperListBinding) binding).recyclerView.setItemAnimator(null);
        ((FragmentWallpaperListBinding) binding).recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new WallpaperItemSelectListener(this));
    }

    /**
     * Uses the tapped material's own type, not the fragment's materialType. Types 1, 2 and 3 get
     * their own event names, and any other value gets the generic name.
     */
    public String getAnalyticsEventName(WallPaperMaterial material) {
        int type = material.getMaterialType();
        if (type == 1) {
            return "4K_list_Click";
        } else if (type == 2) {
            return "4D_list_Click";
        } else if (type == 3) {
            return "LIve_list_Click";
        }
        return "wallpaper_list_click";
    }



    /**
     * Returns early unless a material is selected, its getType is not -1 and the fragment is
     * attached. Only materialType 1 looks at the crop path when choosing the index passed to the
     * detail screen.
     */
    public final void handleItemClick() {
        if (material == null || material.getType() == -1 || this.getContext() == null) {
            return;
        }

        if (materialType == 1) {
            if (favorite) {
                AppConfigViewModel configViewModel = AppConfigViewModel.SingletonHolder.INSTANCE;
                if (configViewModel.getCropPath() == null) {
                    position += 1;
                }
                if (configViewModel.getCropPath() != null) {
                    WallpaperDetailActivity.start(getContext(), materialType, groupIndex, position, favorite);
                } else {
                    WallpaperDetailActivity.start(getContext(), materialType, groupIndex, position - 1, favorite);
                }

                // Each opening of the detail screen logs twice: once through AppUtils with the
                // name map, and once to Firebase as w_click with the same map stored under "map".
                HashMap<String, String> params = new HashMap<>();
                params.put("name", material.getName());
                AppUtils.logEvent(getAnalyticsEventName(material), params);
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", params);
                FirebaseAnalytics.getInstance(getContext()).logEvent("w_click", bundle);

            } else {
                // The entry named Add_Wallpaper is matched by name, and the permissions must be
                // granted before anything opens. On SDK 33 and later the array is replaced, with
                // READ_MEDIA_IMAGES in place of the storage permission.
                if (material.getName().equals("Add_Wallpaper")) {
                    String[] permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissions = new String[]{"CAMERA", android.Manifest.permission.READ_MEDIA_IMAGES};
                    }

                    // Group names are expanded, and only the permissions declared in the manifest
                    // are requested.
                    PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // When a crop path exists, the detail screen opens with type 1, group
                            // 0, position -100 and not favorite, and the click is logged. When
                            // none exists, the gallery opens for a single picture with the people
                            // tip shown, and nothing is logged.
                            if ( settings.getCropPath() != null) {
                                WallpaperDetailActivity.start( getContext(), 1, 0, -100, false);
                                HashMap<String, String> params = new HashMap<>();
                                params.put("name", material.getName());
                                AppUtils.logEvent(getAnalyticsEventName(material), params);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("map", params);
                                FirebaseAnalytics.getInstance(getContext()).logEvent("w_click", bundle);
                            } else {
                                Intent intent = new Intent(getContext(), GalleryActivity.class);
                                intent.putExtra("max_select_pic_number_key", 1);
                                intent.putExtra("show_people_tip_key", true);
                                WallpaperListFragment.this.startActivity(intent);
                            }

                        }

                        // If the permissions are denied, nothing opens and nothing is logged.
                        @Override
                        public void onDenied() {
                        }
                    }).request();
                } else {
                    // With a crop path the position is passed unchanged. Without one it is passed
                    // minus one, so position 5 opens the detail screen at index 4.
                    if (AppConfigViewModel.SingletonHolder.INSTANCE.getCropPath() != null) {
                        WallpaperDetailActivity.start(getContext(), materialType, groupIndex, position, favorite);
                    } else {
                        WallpaperDetailActivity.start(getContext(), materialType, groupIndex, position - 1, favorite);
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", material.getName());
                    AppUtils.logEvent(getAnalyticsEventName(material), params);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("map", params);
                    FirebaseAnalytics.getInstance(getContext()).logEvent("w_click", bundle);
                }
            }
        } else {
            // Types other than 1 always pass the position unchanged and skip the crop-path check.
            WallpaperDetailActivity.start(getContext(), materialType, groupIndex, position, favorite);
            HashMap<String, String> params = new HashMap<>();
            params.put("name", material.getName());
            AppUtils.logEvent(getAnalyticsEventName(material), params);
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", params);
            FirebaseAnalytics.getInstance(getContext()).logEvent("w_click", bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared after the click runs, so each result replays at most one click.
        if (pendingAction) {
            handleItemClick();
            pendingAction = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter exists only after initView, hence the null check here and in onPause and
        // onResume.
        if (adapter != null) {
            adapter.releaseAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // While paused, ad auto refresh is switched off and ad loading is stopped. onResume
            // turns both back on.
            adapter.autoRefreshEnabled = false;
            adapter.scheduleAdLoad(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.autoRefreshEnabled = true;
            adapter.scheduleAdLoad(true);
        }
        // Refresh the first item once the cropped wallpaper has changed
        if (settings.mmkv.getBoolean("wallpaper_crop_path__change_key", false)) {
            if (adapter != null) {
                adapter.notifyItemChanged(0);
            }
            settings.setCropPathChanged(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
