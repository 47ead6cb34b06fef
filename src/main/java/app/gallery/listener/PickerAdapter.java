/*
 * Binds a media cursor to a grid of square cells for the gallery picker. newView inflates each
 * cell and tags it with a ViewHolder; bindView reads the row's URI as an image or a video, loads a
 * Glide thumbnail and shows how often the activity has that URI selected. Failed thumbnail loads
 * go into the shared failedUris list, and the adapter reports no rows once its cursor is closed.
 */
package app.gallery.listener;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.live.glitter.anime.wallpaper.utils.AppHelpers;
import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.gallery.model.MediaItem;
import com.live.glitter.anime.wallpaper.gallery.model.MediaOptions;
import com.live.glitter.anime.wallpaper.gallery.view.GalleryActivity;
import com.live.glitter.anime.wallpaper.gallery.view.PickerImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PickerAdapter extends CursorAdapter implements AbsListView.RecyclerListener {


    public int itemSize = 0;
    /**
     * When this is 1, bindView hides the badge and skips the selection lookup; other values,
     * including the default 0, show counts.
     */
    public int columnCount = 0;
    public final GalleryActivity activity;
    /**
     * 1 reads rows through AppHelpers.imageUri; any other value uses videoUri.
     */
    public int sourceType;
    public List<MediaItem> items;
    public final List<PickerImageView> scrapViews;
    public final AbsListView.LayoutParams itemParams;
    public final RelativeLayout.LayoutParams thumbParams;
    public int thumbSize;
    public final MediaOptions options;

    public final List<ViewHolder> holders;
    /**
     * Static, so failures from any adapter stay listed for the whole process; the contains check
     * keeps each URI once.
     */
    public static final ArrayList<Uri> failedUris = new ArrayList<Uri>();

    public PickerAdapter(final GalleryActivity activity, @NonNull Cursor c, int flags, int type, MediaOptions options) {
        super(activity, c, flags);
        this.activity = activity;
        this.items = new ArrayList<MediaItem>();
        this.scrapViews = new ArrayList<PickerImageView>();
        // -1 means no thumbnail size; the constructor replaces it with the computed cell size at
        // once.
        this.thumbSize = -1;

        sourceType = type;
        this.options = options;

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // A quarter of the screen width in pixels, e.g. 1080 / 4 = 270 px, used for the cell
        // params and Glide's decode size.
        int size = dm.widthPixels / 4;
        thumbParams = new RelativeLayout.LayoutParams(size, size);
        thumbSize = size;
        itemParams = new AbsListView.LayoutParams(size, size);
        holders = new ArrayList<ViewHolder>();


    }

    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {

        ViewHolder holder = (ViewHolder) convertView.getTag();
        final Uri currentUri;

        if (sourceType == 1) {
            currentUri = AppHelpers.imageUri(cursor);
        } else currentUri = AppHelpers.videoUri(cursor);

        if (thumbSize != -1) {
            RequestBuilder<Drawable> request = Glide.with(context)
                    .load(currentUri)
                    .placeholder(R.drawable.image_holder)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The activity's pendingCameraUri is kept out of failedUris;
                            // Objects.equals also copes with null on either side.
                            if (!Objects.equals(currentUri, activity.pendingCameraUri)) {
                                if (!failedUris.contains(currentUri))
                                    failedUris.add(currentUri);
                            }
                            // Returning false lets Glide go on with its own failure handling for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                            return false;
                        }
                    });

            // dontAnimate drops any transition, and override decodes at the cell size, e.g. 270 ×
            // 270 px, not the source size.
            request.dontAnimate()
                    .override(thumbSize, thumbSize)
                    .into(holder.image);
        }

        // With columnCount 1 the selection count is never looked up, and the label keeps whatever
        // text it had before.
        if (columnCount == 1) {
            holder.badge.setVisibility(View.GONE);
            return;

        }

        // The cast holds because CursorAdapter binds with the context given to its constructor,
        // here the GalleryActivity.
        int n = ((GalleryActivity) context).countSelectedUri(currentUri);

        // A count of 0 hides the badge and clears the label; a count of 3 shows the badge with
        // "3".
        if (n == 0) {
            holder.badge.setVisibility(View.GONE);
            holder.label.setText("");
        } else {
            holder.badge.setVisibility(View.VISIBLE);
            holder.label.setText(String.valueOf(n));
        }
    }

    @Override
    public int getCount() {
        // Once the cursor is closed this reports 0 rows so nothing reads from it; a null cursor
        // falls through to CursorAdapter, which also gives 0.
        if (getCursor() != null && getCursor().isClosed()) {
            return 0;
        } else return super.getCount();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View itemView = View.inflate(context, R.layout.item_gallery_media, null);
        // Padding is in raw pixels, 4 on each side, inset within the square cell.
        itemView.setPadding(4, 4, 4, 4);
        holder.image = itemView.findViewById(R.id.image_thumb);
        holder.badge = itemView.findViewById(R.id.badge);
        holder.label = itemView.findViewById(R.id.total);
        RelativeLayout imageContainer = itemView.findViewById(R.id.container);
        // Image and badge both get match-parent params, replacing those from the layout file.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        holder.image.setLayoutParams(params);
        holder.badge.setLayoutParams(params);
        // Every cell shares itemParams: the constructor's square size until PagerLayoutListener
        // sets the grid's column width.
        itemView.setLayoutParams(itemParams);
        itemView.setTag(holder);
        holders.add(holder);
        return itemView;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        PickerImageView imageView = view.findViewById(R.id.image_thumb);
        scrapViews.remove(imageView);
    }

    /**
     * A class wrap of some views.
     */
    public static class ViewHolder {
        /**
         * An ImageView object to display a sample image the picker.
         */
        public PickerImageView image;

        /**
         * A label
         */
        public TextView label;

        /**
         * A badge
         */
        public FrameLayout badge;
    }
}
