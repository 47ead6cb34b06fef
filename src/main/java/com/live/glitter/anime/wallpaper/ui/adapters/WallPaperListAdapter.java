/*
 * Shows wallpaper materials in a grid. When the ad rollout is on at construction, it also inserts
 * one native ad cell after every rowCount times columnCount wallpapers. Once ads are present,
 * adapter positions and data positions differ: getItemCount adds one slot per full block,
 * getItemViewType marks the ad slots, and MyViewHolder.toDataPosition maps back to the list. A
 * scroll listener updates the pool's visible range and schedules ad loading when scrolling stops,
 * and cancels it while scrolling. releaseAds tears the pool down. The date and time overlay is
 * toggled across all created holders.
 */
package com.live.glitter.anime.wallpaper.ui.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.live.glitter.anime.wallpaper.R;
import app.ads.AdViewPool;
import ads.manager.AdConfig;
import ads.manager.NativeAdAdapter;
import ads.manager.NativeAdHolder;
import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.ui.listeners.AdapterRefreshRunnable;
import app.wallpaper.ui.listeners.DeleteClickListener;
import app.wallpaper.ui.listeners.ItemClickListener;
import app.wallpaper.ui.listeners.ItemSelectListener;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.ItemWallpaperListBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/** 壁纸列表展示模块
  */
public class WallPaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    /**
     * Cleared by releaseAds together with the ad pool.
     */
    public ItemSelectListener<WallPaperMaterial> itemClickListener;

    public RecyclerView recyclerView;

    public final DiffUtil.ItemCallback<WallPaperMaterial> diffCallback = new DiffUtil.ItemCallback<WallPaperMaterial>() {
        @Override
        public boolean areItemsTheSame(@NonNull WallPaperMaterial oldItem, @NonNull WallPaperMaterial newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull WallPaperMaterial oldItem, @NonNull WallPaperMaterial newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };
    public final AsyncListDiffer<WallPaperMaterial> differ = new AsyncListDiffer<>(this, diffCallback);

    /**
     * Always set to 8 dp in pixels by the constructor. It is used as the corner radius for
     * ordinary thumbnails.
     */
    public int spacing;

    /**
     * Gates the add-button handling at position 0. When false, that item is drawn like any other
     * wallpaper.
     */
    public boolean previewEnabled = true;

    /**
     * Together with rowCount this gives blocks of 3 × 2 = 6 wallpapers, each followed by one ad
     * slot when ads are active.
     */
    public int columnCount = 3;
    public int rowCount = 2;

    /** 缓存Holder */
    public final ArrayList<MyViewHolder> holders;

    /**
     * Bound to the main looper, so the delayed ad load runs on the UI thread.
     */
    public Handler handler;

    public boolean showDates;

    public String dateText;
    public String timeText;

    public WallPaperListAdapter(Context context, int spacing, boolean previewEnabled) {
        this.context = context;
        this.spacing = SizeUtils.dp2px(8.0F);
        holders = new ArrayList<>();
        this.previewEnabled = previewEnabled;
        handler = new Handler(Looper.getMainLooper());
        // The overlay starts hidden; setShowDates turns it on.
        showDates = false;

        long current = System.currentTimeMillis();
        dateText = DateUtils.formatDateTime(context, current, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
        timeText = DateUtils.formatDateTime(context, current, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);

        // nativeAds is only created here. Every ad path in the adapter therefore depends on this
        // rollout check at construction time.
        if (AdConfig.isInRollout("mw_as_js", "list_native_as")) {
            nativeAds = new NativeAdAdapter(context);
            ((NativeAdAdapter) this.nativeAds).poolListener = new AdViewPool.PoolListener() {};
        }

    }

    /**
     * Only adapter position 0 can qualify, and the material's name must be exactly
     * "Add_Wallpaper". Position 0 is never an ad slot, so it also maps to data position 0.
     */
    public static boolean isAddButton(WallPaperListAdapter adapter, int position, WallPaperMaterial material) {
        return position == 0 && "Add_Wallpaper".equals(material.getName());
    }

    /** 释放广告 */
    public void releaseAds() {
        // The listener is dropped first. The pool is then marked dirty and loses its context and
        // listener, each pooled NativeAd is destroyed and its view detached, the maps are cleared,
        // and nativeAds is nulled. From then on, the counting and view-type methods behave as a
        // plain list.
        itemClickListener = null;
        if (nativeAds != null) {
            NativeAdAdapter pool = (NativeAdAdapter) nativeAds;
            pool.dirty = true;
            pool.context = null;
            pool.poolListener = null;
            for (Iterator<?> iterator = pool.viewMap.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
                com.google.android.gms.ads.nativead.NativeAd nativeAd = ((NativeAdHolder) entry.getKey()).nativeAd;
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                View adView = (View) entry.getValue();
                // Detaching through the parent is needed because a View with a parent cannot be
                // added to another container.
                if (adView != null && adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
            }
            pool.views.clear();
            pool.viewMap.clear();
            nativeAds = null;
        }
    }

    /**
     * With load true, one AdapterRefreshRunnable is posted 500 ms later unless a task is already
     * held. With load false, the pending task is cancelled and the pool is set inactive. Nothing
     * happens when there is no ad pool.
     */
    public void scheduleAdLoad(boolean load) {

        if (nativeAds == null) {
            return;
        }
        if (load) {
            if (adLoadTask == null) {
                adLoadTask = new AdapterRefreshRunnable(this);
                handler.postDelayed(adLoadTask, 500);
            }
        } else {
            if (adLoadTask != null) {
                handler.removeCallbacks(adLoadTask);
                adLoadTask = null;
            }
            this.nativeAds.setActive(false);
        }
    }

    /**
     * The strings are reformatted on every call, even when the flag is unchanged. Created holders
     * are only updated when the flag flips. Holders bound later get the current state in
     * onBindViewHolder.
     */
    public void setShowDates(boolean date) {
        long current = System.currentTimeMillis();
        dateText = DateUtils.formatDateTime(context, current, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
        timeText = DateUtils.formatDateTime(context, current, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);

        if (showDates != date) {
            showDates = date;
            if (date) {
                for (MyViewHolder holder: holders) {
                    holder.binding.secondaryText.setText(timeText);
                    holder.binding.primaryText.setText(dateText);
                    holder.binding.secondaryText.setVisibility(View.VISIBLE);
                    holder.binding.primaryText.setVisibility(View.VISIBLE);
                }
            } else {
                for (MyViewHolder holder: holders) {
                    holder.binding.secondaryText.setVisibility(View.GONE);
                    holder.binding.primaryText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (nativeAds == null) {
            return differ.getCurrentList().size();
        }
        // Adds one slot per full block of wallpapers. For example, 14 items give 14 / 3 = 4, then
        // 4 / 2 = 2, for 16 positions in total; a partial block adds no ad.
        return differ.getCurrentList().size() + differ.getCurrentList().size() / columnCount / rowCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (nativeAds == null) {
            return 0;
        }
        // The ad slots fall at 6, 13, 20 and so on, one every seven positions. With 14 items and
        // 16 positions, positions 6 and 13 are ads and the remaining 14 are wallpapers.
        if (position > 0 && (position - rowCount * columnCount) % (rowCount * columnCount + 1) == 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Needs layoutManager to be set. That only happens in onAttachedToRecyclerView when ads exist,
     * which is also the only case in which this method is posted or called from the scroll
     * listener.
     */
    public final void updateVisibleRange() {

        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        if (this.nativeAds != null) {
            this.nativeAds.firstVisible = firstVisiblePosition;
            this.nativeAds.lastVisible = lastVisiblePosition;
        }
    }

    /**
     * Cast from the RecyclerView's layout manager, so the list must use a GridLayoutManager
     * whenever ads are on.
     */
    public GridLayoutManager layoutManager;

    public int firstVisiblePosition;
    public int lastVisiblePosition;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

        if (this.nativeAds != null) {
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Posted so the visible range is read after the first layout pass, not while the list
            // is still empty.
            this.recyclerView.post(this::updateVisibleRange);

            // The listener is created once and reused across attaches. onDetachedFromRecyclerView
            // removes it again.
            if (scrollListener == null) {
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // When scrolling stops, the visible range is refreshed and a load is
                        // scheduled if autoRefreshEnabled is set. Any other state cancels pending
                        // loads and deactivates the pool.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            updateVisibleRange();
                            // 广告刷新
                            scheduleAdLoad(autoRefreshEnabled);
                        } else {
                            scheduleAdLoad(false);
                        }

                    }
                };

            }
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            // The container is emptied first so that a recycled holder never shows the previous
            // ad. The pool's view is keyed by the holder's current adapter position.
            adHolder.adContainer.removeAllViews();

            if (this.nativeAds != null) {
                int p = adHolder.getAdapterPosition();
                View nativeAdView = this.nativeAds.createView(p);
                if (nativeAdView != null) {
                    // 确保之前已经移除添加到列表中
                    if (nativeAdView.getParent() != null) {
                        ((ViewGroup) nativeAdView.getParent()).removeAllViews();
                    }
                    adHolder.adContainer.addView(nativeAdView);
                }
            }
        } else {
            MyViewHolder vh = (MyViewHolder) holder;
            // Ad slots are skipped, so adapter position 7 reads data index 6.
            int dataPosition = vh.toDataPosition(position);
            WallPaperMaterial material = differ.getCurrentList().get(dataPosition);
            if (showDates) {
                vh.binding.secondaryText.setText(timeText);
                vh.binding.primaryText.setText(dateText);
                vh.binding.primaryText.setVisibility(View.VISIBLE);
                // The overlay is reapplied here because recycled holders keep whatever visibility
                // they had before.
                vh.binding.secondaryText.setVisibility(View.VISIBLE);
            } else {
                vh.binding.primaryText.setVisibility(View.GONE);
                vh.binding.secondaryText.setVisibility(View.GONE);
            }

            // The add button shows the saved crop when a crop path exists and decodes, otherwise a
            // bundled resource.
            if (previewEnabled && material.getMaterialType() == 1 && isAddButton(this, position, material)) {
                // The add-button image is only handled this way when previewEnabled is true and
                // the material's type is 1.
                Bitmap bitmap;
                // The crop path is read twice and the file is decoded in full before scaling. If
                // the path is null or decoding fails, the branch falls through to the bundled
                // drawable.
                if (configProvider.getCropPath() != null && (bitmap = BitmapFactory.decodeFile(configProvider.getCropPath())) != null) {
                    RequestManager manager = Glide.with(vh.binding.firstImage);
                    //创建一个用于图像缩放的matrix
                    Matrix matrix = new Matrix();
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    //计算放大倍数
                    float ratio1 = (float) 360 / bitmapWidth;
                    // Each axis is scaled separately to 360 × 640. For example, a 720 × 1280 crop
                    // gets ratios 0.5 and 0.5, while a 1080 × 1080 crop gets about 0.333 and
                    // 0.593.
                    float ratio2 = (float) 640 / bitmapHeight;
                    //设置matrix的放大倍数
                    matrix.postScale(ratio1, ratio2);
                    //生成一个放大后的图像
                    Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

                    RequestBuilder<Drawable> request = manager.asDrawable().load(newBitmap);
                    DiskCacheStrategy cacheStrategy = DiskCacheStrategy.NONE;
                    // Both the disk cache and the memory cache are bypassed, so each bind shows
                    // the freshly decoded crop rather than an earlier result.
                    request.apply(RequestOptions.diskCacheStrategyOf(cacheStrategy))
                            .diskCacheStrategy(cacheStrategy)
                            .skipMemoryCache(true)
                            .transform(new CenterCrop(), new RoundedCorners(15))
                            .placeholder(R.drawable.wallpaper_placeholder)
                            .into(vh.binding.firstImage);
                } else {
                    RequestManager manager = Glide.with(vh.binding.firstImage);
                    Integer resourceId = R.drawable.list_add_default;
                    RequestBuilder<Drawable> builder = manager.asDrawable();
                    // Loading a resource id keys the cache on the app version and night mode.
                    RequestBuilder<Drawable> request = builder.load(resourceId);
                    request.transform(new CenterCrop(), new RoundedCorners(15))
                            .placeholder(R.drawable.wallpaper_placeholder)
                            .into(vh.binding.firstImage);
                }

            } else {
                // Ordinary thumbnails use the small image only, with corners rounded by spacing.
                Glide.with(vh.binding.firstImage).load(material.getSmallImg())
                        .placeholder(R.drawable.wallpaper_placeholder)
                        .transform(new CenterCrop(), new RoundedCorners(spacing))
                        .into(vh.binding.firstImage);
            }
            // A new listener is created on every bind so that it carries the current holder,
            // position and material.
            vh.binding.secondImage.setOnClickListener(new DeleteClickListener(vh, position, material));

            vh.binding.secondImage.setVisibility(View.VISIBLE);
            // Type 2 and type 3 get their own badges. For the add button, the crop badge shows
            // only when a crop path exists; otherwise the badge is INVISIBLE, which keeps its
            // layout space. Every other item gets the default badge.
            if (material.getType() == 2) {
                vh.binding.secondImage.setImageResource(R.drawable.list_icon_type2);
            } else if (material.getType() == 3) {
                vh.binding.secondImage.setImageResource(R.drawable.list_icon_type3);
            } else {

                if (previewEnabled && isAddButton(this, position, material)) {
                    if (AppConfigViewModel.SingletonHolder.INSTANCE.getCropPath() != null) {
                        vh.binding.secondImage.setVisibility(View.VISIBLE);
                        vh.binding.secondImage.setImageResource(R.drawable.list_icon_crop);
                    } else {
                        vh.binding.secondImage.setVisibility(View.INVISIBLE);
                    }
                } else {
                    vh.binding.secondImage.setVisibility(View.VISIBLE);
                    vh.binding.secondImage.setImageResource(R.drawable.list_icon_default);
                }
            }

            // The hot marker shows only when getIs_hot() returns exactly 1.
            vh.binding.thirdImage.setVisibility(material.getIs_hot() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup container, int type) {

        // Type 1 is only produced while nativeAds exists, and the same check guards this branch.
        if (this.nativeAds != null && type == 1) {
            View adView = LayoutInflater.from(context).inflate(R.layout.item_list_native_ad, container, false);
            RecyclerView.ViewHolder adHolder = new NativeAdViewHolder(adView);
            return adHolder;
        } else {
            ItemWallpaperListBinding binding = ItemWallpaperListBinding.inflate(LayoutInflater.from(context), container, false);
            MyViewHolder holder = new MyViewHolder(binding);
            // Only wallpaper holders are kept, which is the list that setShowDates walks. Ad
            // holders are never added.
            holders.add(holder);
            return holder;
        }
    }

    public RecyclerView.OnScrollListener scrollListener;

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) {
            // The listener is removed through the stored field before that field is cleared.
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = null;
    }

    public Runnable adLoadTask;

    /**
     * Null means the list has no ad slots; every ad-related method checks this first.
     */
    public AdViewPool nativeAds;

    /**
     * The shared config instance that supplies the saved crop path for the add button.
     */
    public AppConfigViewModel configProvider = AppConfigViewModel.SingletonHolder.INSTANCE;

    public void setOnItemClickListener(ItemSelectListener<WallPaperMaterial> listener) {
        this.itemClickListener = listener;
    }

    /** 是否自动刷新广告 */
    public boolean autoRefreshEnabled;

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public final ViewGroup adContainer;

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            // Ad views are placed in this container, which onBindViewHolder empties before each
            // bind.
            adContainer = itemView.findViewById(R.id.ad_container);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final ItemWallpaperListBinding binding;
        /**
         * Holds a reference to the outer adapter instance.
         */
        public final WallPaperListAdapter adapter = WallPaperListAdapter.this;

        public MyViewHolder(@NonNull ItemWallpaperListBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            // The click listener is attached once, when the holder is created, not on every bind.
            binding.rootView.setOnClickListener(new ItemClickListener(this));
        }

        public final int toDataPosition(int position) {
            if (nativeAds == null) {
                return position;
            }
            // Subtracts the number of ad slots up to and including this position. For example,
            // position 14 gives 14 − 15 / 7 = 12, and position 5 gives 5 − 6 / 7 = 5.
            return position - (position + 1) / (rowCount * columnCount + 1);
        }

    }

}
