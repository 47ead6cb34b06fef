/*
 * Shows wallpaper materials as detail pages, each with a blurred thumbnail behind a preview view,
 * and keeps the preview running only on the selected page. The list lives in an AsyncListDiffer,
 * and items are matched by equals. The selected holder is found in two ways: setSelectedPosition
 * and refreshSelectedHolder look it up through the attached RecyclerView, and onBindViewHolder
 * picks it up when the selected position is bound before it was found. Date and time strings are
 * formatted once, at construction, and written into each holder when it is created.
 */
package com.live.glitter.anime.wallpaper.ui.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.wallpaper.config.AppConfigViewModel;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.ItemWallpaperDetailBinding;
import app.gift.ui.BlurTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WallPaperDetailAdapter extends RecyclerView.Adapter {

    public final Context context;

    /** 信息格式化 */
    public String dateText;
    /**
     * Both texts are fixed at construction time and are not reformatted later in this adapter.
     */
    public String timeText;

    /** 选中图片 */
    public WallpaperDetailViewHolder selectedHolder;
    /**
     * Starts at 0, so the first page counts as selected until setSelectedPosition is called with
     * another value.
     */
    public int selectedPosition;

    /** 圆角 */
    public final float cornerRadius;

    /** 缓存Holder */
    public final ArrayList<WallpaperDetailViewHolder> holders;

    /**
     * Set on attach and cleared on detach. refreshSelectedHolder does nothing while it is null.
     */
    public RecyclerView recyclerView;
    /**
     * Only set when the RecyclerView's parent is a View. Otherwise it keeps its previous value.
     */
    public View parentView;

    /**
     * Both checks use equals. An item whose fields changed is therefore treated as a removal plus
     * an insertion, not as an in-place change.
     */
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

    /** 展示时间 & 日期 */
    public boolean showPhonePreview = true;

    public WallPaperDetailAdapter(Context context) {
        this.context = context;
        holders = new ArrayList<>();
        // The stored "phone_preview" value, or false when absent, replaces the field's initial
        // true. The overlay therefore stays hidden unless the flag was saved as true.
        showPhonePreview = AppConfigViewModel.SingletonHolder.INSTANCE.mmkv.getBoolean("phone_preview", false);
        // 35 dp converted to pixels for the current screen density.
        cornerRadius = SizeUtils.dp2px(35.0F);

        long current = System.currentTimeMillis();
        // The date includes the weekday, and the time uses 24-hour format regardless of the device
        // setting.
        dateText = DateUtils.formatDateTime(context, current, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
        timeText = DateUtils.formatDateTime(context, current, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
    }

    /**
     * Returns null for positions outside the current list, such as -1 or size(). onBindViewHolder
     * indexes the list directly instead.
     */
    public WallPaperMaterial getMaterial(int position) {
        List<WallPaperMaterial> materials = differ.getCurrentList();
        if (position >= 0 && position < materials.size()) {
            return materials.get(position);
        }
        return null;
    }

    /**
     * Each created holder is appended to holders, so the list grows with the number of holders
     * RecyclerView creates, not with the number of items.
     */
    @NonNull
    public WallpaperDetailViewHolder createHolder(@NonNull ViewGroup container) {
        ItemWallpaperDetailBinding binding = ItemWallpaperDetailBinding.inflate(LayoutInflater.from(context), container, false);
        WallpaperDetailViewHolder holder = new  WallpaperDetailViewHolder(binding);
        holders.add(holder);
        return holder;
    }

    /**
     * A repeated position is ignored. The old holder's preview is stopped before the new holder is
     * looked up, so two previews never run at once through this path.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            if (selectedHolder != null) {
                selectedHolder.binding.previewView.stopPreview();
                selectedHolder = null;
            }
            refreshSelectedHolder();
        }
    }

    public void refreshSelectedHolder() {
        if (recyclerView != null) {
            // Returns null when the position is not laid out yet. In that case the holder is
            // picked up later by the check at the end of onBindViewHolder.
            selectedHolder = (WallpaperDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (selectedHolder != null) {
                selectedHolder.binding.previewView.updatePreview(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that refreshSelectedHolder can resolve holders by adapter position.
        this.recyclerView = recyclerView;
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof View) {
            parentView = (View) parent;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperDetailViewHolder vh = (WallpaperDetailViewHolder) holder;
        // Indexes the list directly, so position must be within the current list.
        WallPaperMaterial material = differ.getCurrentList().get(position);
        // 信息展示
        if (showPhonePreview) {
            // The overlay visibility is reapplied on every bind because recycled holders keep
            // their last state.
            vh.binding.primaryText.setVisibility(View.VISIBLE);
            vh.binding.secondaryText.setVisibility(View.VISIBLE);
        } else {
            vh.binding.primaryText.setVisibility(View.GONE);
            vh.binding.secondaryText.setVisibility(View.GONE);
        }

        // The image loads the small image and falls back to the big one when it is null. It is
        // blurred with radius 25 at scale 0.1, then center-cropped. The preview is given the same
        // material.
        if (material != null) {
            // 图片显示
            Glide.with(vh.binding.imageView)
                    .load(material.getSmallImg() != null ? material.getSmallImg() : material.getBigImg())
                    .transform(new BlurTransformation(25, 0.1f), new CenterCrop())
                    .into(vh.binding.imageView);

            vh.binding.previewView.setMaterial(material);
        }

        // Only fills the selection when nothing was resolved earlier. A holder already found by
        // refreshSelectedHolder is not restarted on rebind.
        if (position == selectedPosition && selectedHolder == null) {
            selectedHolder = vh;
            selectedHolder.binding.previewView.updatePreview(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After detach, setSelectedPosition still stores the position but can no longer resolve a
        // holder until the adapter is attached again.
        this.recyclerView = null;
    }

    public class WallpaperDetailViewHolder extends RecyclerView.ViewHolder {

        public final ItemWallpaperDetailBinding binding;

        /**
         * The texts are set once here, not per bind, so a holder shows the strings formatted when
         * the adapter was built.
         */
        public WallpaperDetailViewHolder(@NonNull ItemWallpaperDetailBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;

            binding.secondaryText.setText(timeText);
            binding.primaryText.setText(dateText);
        }
    }

}
