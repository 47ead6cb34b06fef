/*
 * onCreate wires the binding's panels, the folder pager and the horizontal strip of picks to a
 * GalleryFolderPresenter, and the strip adapter shows that presenter's selectedUris list directly.
 * addImage edits that list and refreshes the strip and the count. It then either shows the strip
 * or, for a single pick, swaps the main layout for the crop panel. showPreview shows or hides the
 * large image, and a GalleryActivityObserver watches BannerAdManager's clickedLive for the
 * activity's lifetime.
 */
package com.live.glitter.anime.wallpaper.gallery.view;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.live.glitter.anime.wallpaper.databinding.ActivityGalleryBinding;
import com.live.glitter.anime.wallpaper.gallery.Utils.BaseAdActivity;
import com.live.glitter.anime.wallpaper.gallery.model.MediaOptions;
import com.live.glitter.anime.wallpaper.ui.activity.cropview.MCCropView;

import app.ads.BannerAdManager;
import app.gallery.listener.BackClickListener;
import app.gallery.listener.CropCallback;
import app.gallery.listener.GalleryActivityObserver;
import app.gallery.listener.PickerMarker;
import app.gallery.listener.ResumeFlagSetter;
import app.gallery.listener.SelectedItemClickListener;
import app.gallery.listener.TouchHideListener;
import app.gallery.presenter.GalleryFolderPresenter;
import app.wallpaper.crop.BitmapLoader;

import java.util.Collections;

/**
 * The photo picker: one page per folder ("all" first) over the device's images, the strip of
 * picked images, a large preview while a thumbnail is held, and the crop panel for a single pick.
 */
public class GalleryActivity extends BaseAdActivity implements PickerMarker {
    public ActivityGalleryBinding binding;
    public GalleryFolderPresenter presenter;
    public GallerySelectedAdapter selectedAdapter;
    public FrameLayout bannerContainer;
    public boolean bannerShown;
    public ViewGroup cropPanel;
    public View mainLayout;
    public MCCropView cropView;
    public View previewLayout;
    public RecyclerView selectedList;
    public View selectedPanel;
    public TabLayout tabLayout;
    public int maxSelectCount;
    /**
     * Cleared when a single pick opens the crop panel, and a ResumeFlagSetter is posted 500 ms
     * later, so picks inside that window do not rebuild the panel.
     */
    public boolean clickAllowed = true;
    public Uri pendingCameraUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without the extra, the limit is 1.
        maxSelectCount = getIntent().getIntExtra("max_select_pic_number_key", 1);
        bannerContainer = binding.bannerAdPlaceholder;
        mainLayout = binding.firstFrame;
        selectedPanel = binding.secondFrame;
        cropPanel = binding.thirdFrame;
        previewLayout = binding.fourthFrame;
        selectedList = binding.imageList;
        tabLayout = binding.wallpaperTabLayout;
        presenter = new GalleryFolderPresenter(this);

        // The adapter gets the presenter's own list, so each change to selectedUris shows after a
        // notify call.
        selectedAdapter = new GallerySelectedAdapter(this, presenter.selectedUris);
        selectedAdapter.setItemClickListener(new SelectedItemClickListener(this));
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedList.setAdapter(selectedAdapter);
        binding.mtBack.setOnClickListener(new BackClickListener(this));
        previewLayout.setOnTouchListener(new TouchHideListener(this));
        // The adapter reads presenter.folders, so the presenter has to exist first;
        // setupWithViewPager then takes the tab titles from getPageTitle.
        binding.viewPager.setAdapter(new FolderPagerAdapter());
        tabLayout.setupWithViewPager(binding.viewPager);
        updateCountText();
        BannerAdManager.getInstance().clickedLive.observe(this, new GalleryActivityObserver(this));
    }

    /** How often the uri is among the picked ones. */
    public int countSelectedUri(Uri uri) {
        // Duplicates count too; the result is 0 when the uri is not picked.
        return Collections.frequency(presenter.selectedUris, uri);
    }

    /**
     * Adds a picked image. With a single pick it replaces the earlier one and opens the crop
     * panel on it.
     */
    public void addImage(Uri uri, boolean fromCamera) {
        if (presenter.isSingleSelect()) {
            // Clearing comes before the limit check, so in single-pick mode the check sees an
            // empty list.
            presenter.selectedUris.clear();
        }
        if (presenter.isMaxReached()) {
            return;
        }
        presenter.selectedUris.add(uri);
        // The whole list may have changed after the clear, so the strip is redrawn in full.
        selectedAdapter.notifyDataSetChanged();
        updateCountText();
        if (!presenter.isSingleSelect()) {
            selectedPanel.setVisibility(View.VISIBLE);
        } else if (clickAllowed) {
            clickAllowed = false;
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one.
            new Handler().postDelayed(new ResumeFlagSetter(this), 500);
            mainLayout.setVisibility(View.GONE);
            // Drops any crop view left from an earlier pick before the new bitmap loads.
            cropPanel.removeAllViews();
            cropPanel.setVisibility(View.VISIBLE);
            // The bitmap is requested at the longer screen side, whatever the orientation: a 1080
            // x 2340 display gives 2340.
            int size = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            BitmapLoader.load(this, uri, size, new CropCallback(this));
        }
    }

    public void updateCountText() {
        // Shows picked over allowed, for example "2/5".
        binding.txtCountpage.setText(presenter.getSelectedCount() + "/" + maxSelectCount);
    }

    /** Shows the image large while a thumbnail is held; hides it again. */
    public void showPreview(boolean show, Uri uri) {
        if (show) {
            Glide.with(this).load(uri).into(binding.recycleImageView);
            previewLayout.setVisibility(View.VISIBLE);
        } else {
            previewLayout.setVisibility(View.GONE);
        }
    }

    /** One GalleryPager per folder; the "all" page has no folder. */
    public class FolderPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return presenter.folders.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String folder = presenter.folders.get(position);
            // Uses the part after the last slash: "/storage/emulated/0/DCIM" gives "DCIM". A name
            // without a slash stays whole, because lastIndexOf returns -1.
            return folder.substring(folder.lastIndexOf('/') + 1);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GalleryPager pager = new GalleryPager(GalleryActivity.this);
            pager.selectedFolder = position == 0 ? null : presenter.folders.get(position);
            pager.mediaType = 1;
            pager.mediaOptions = new MediaOptions(new MediaOptions.Builder());
            // The pager must be added to the container and returned as the page key, since
            // isViewFromObject matches by identity.
            container.addView(pager);
            return pager;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
