/*
 * Shows one page of MediaStore images in a grid and turns taps into picks. Attaching to a window
 * starts a loader through the presenter's model. The loader is scoped to one folder when the host
 * reports a folder path, and to all external images otherwise. A tap reads the cursor row and
 * builds a URI, then updates pickerAdapter.items and the count badge, and hands the URI to
 * GalleryActivity.addImage. Long-press, touch and layout events go to listener objects that
 * receive this pager.
 */
package com.live.glitter.anime.wallpaper.gallery.view;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;

import com.live.glitter.anime.wallpaper.utils.AppHelpers;
import com.live.glitter.anime.wallpaper.R;
import app.gallery.listener.PagerLayoutListener;
import app.gallery.listener.PagerLongClickListener;
import app.gallery.listener.PagerTouchListener;
import app.gallery.listener.PickerAdapter;
import app.gallery.listener.PickerCallback;
import com.live.glitter.anime.wallpaper.gallery.model.GalleryPageModelImpl;
import com.live.glitter.anime.wallpaper.gallery.model.MediaItem;
import com.live.glitter.anime.wallpaper.gallery.model.MediaOptions;
import app.gallery.presenter.GalleryPagePresenter;

/**
 * One page of the image picker: a grid of MediaStore images, either all of them or those of one
 * folder; a tap adds the item to pickerAdapter and to the owning activity.
 */
public class GalleryPager extends FrameLayout implements AdapterView.OnItemClickListener, PickerCallback {
    /**
     * Created in initView; its item clicks come back to onItemClick.
     */
    public GridView gridView;
    /**
     * Handed to callers through getSelectFolder.
     */
    public String selectedFolder;
    /**
     * Shared selection state: onItemClick reads its sourceType and options and edits its items
     * list, so it must be set before the first tap.
     */
    public PickerAdapter pickerAdapter;
    /**
     * Created with this pager as its view; onAttachedToWindow reaches through it to the model and
     * the model's host.
     */
    public GalleryPagePresenter dataSource;
    /**
     * A value of 1 hides the count badge after every pick.
     */
    public int selectMode;
    /**
     * 100 dp converted to pixels by AppHelpers.dpToPx.
     */
    public int thumbSize;
    /**
     * 1 builds image URIs from the tapped row; any other value builds video URIs.
     */
    public int mediaType;
    /**
     * Cleared on every attach, so only the first attach calls initLoader.
     */
    public boolean firstLoad = true;
    public MediaOptions mediaOptions;

    public GalleryPager(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor calls this. The inflater comes from getActivity(), so the context must be
     * a GalleryActivity; otherwise getActivity() returns null and this call throws. The layout is
     * attached directly to this pager.
     */
    public void initView() {

        dataSource = new GalleryPagePresenter(this);

        thumbSize = AppHelpers.dpToPx(getContext(), 100.0F);
        View mainView = getActivity().getLayoutInflater().inflate(R.layout.fragment_gallery, this, true);

        gridView = mainView.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(new PagerLongClickListener(this));
        gridView.setOnTouchListener(new PagerTouchListener(this));
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new PagerLayoutListener(this));
    }



    @Override
    public String getSelectFolder() {
        return selectedFolder;
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        GalleryPagePresenter presenter = dataSource;
        // Read before firstLoad is cleared below. On the first attach initLoader reuses an
        // existing loader with the same id, while on later attaches restartLoader discards it and
        // queries again.
        boolean reload = !firstLoad;
        // With no view on the presenter no loader starts, but firstLoad is still cleared.
        if (presenter.view != null) {
            GalleryPageModelImpl model = (GalleryPageModelImpl) presenter.model;
            if (model.host.getFolderPath() != null) {
                // Folder pages ask for the row id and the file path, under the model's own
                // loaderId.
                String[] projection = {"_id", "_data"};
                // only images directly inside the folder, not in its subfolders
                String selection = new StringBuilder("_data LIKE '").append(model.host.getFolderPath().replace("'", "''"))
                        .append("/%' AND _data NOT LIKE '")
                        .append(model.host.getFolderPath().replace("'", "''")).append("/%/%'").toString();
                // In the selection above, single quotes in the path are doubled for the SQL
                // literal; for folder /sdcard/Pics it keeps /sdcard/Pics/a.jpg and drops
                // /sdcard/Pics/sub/b.jpg.
                Bundle bundle = new Bundle();
                bundle.putStringArray("loader_extra_project", projection);
                bundle.putString("loader_extra_uri", MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());
                bundle.putString("loader_extra_loader_where", selection);
                if (reload) {
                    LoaderManager.getInstance(model.host.getOwner()).restartLoader(model.loaderId, bundle, model);
                } else {
                    LoaderManager.getInstance(model.host.getOwner()).initLoader(model.loaderId, bundle, model);
                }
            } else {
                // Without a folder path every external image is queried, with loader id 0 and no
                // selection.
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {"_id"};
                Bundle bundle = new Bundle();
                bundle.putStringArray("loader_extra_project", projection);
                bundle.putString("loader_extra_uri", uri.toString());
                if (reload) {
                    LoaderManager.getInstance(model.host.getOwner()).restartLoader(0, bundle, model);
                } else {
                    LoaderManager.getInstance(model.host.getOwner()).initLoader(0, bundle, model);
                }
            }
        }
        firstLoad = false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The badge and count views belong to the tapped grid cell.
        View badge = view.findViewById(R.id.badge);
        TextView countText = view.findViewById(R.id.total);
        // Items are expected to be cursor rows; anything else is ignored.
        Object object = adapterView.getAdapter().getItem(i);
        if (object instanceof Cursor) {
            Uri uri;
            if (mediaType == 1) {
                uri = AppHelpers.imageUri((Cursor) object);
            } else {
                uri = AppHelpers.videoUri((Cursor) object);
            }

            MediaItem mediaItem = new MediaItem(mediaType, uri);

            // A thumbnail that failed to load is refused before it reaches pickerAdapter.items,
            // so the selection keeps only what was picked.
            if (PickerAdapter.failedUris.contains(uri)) {
                Toast.makeText(getActivity(), getActivity().getText(R.string.picture_gallery_wrong_fragment), Toast.LENGTH_SHORT).show();
                // The badge is hidden so the refused cell shows no count.
                badge.setVisibility(GONE);
                return;
            }

            // Before adding, the list is emptied when the source type's flag is false: type 1
            // keeps earlier picks only with options.single, and type 2 only with options.multi.
            // Other types always keep them.
            if (pickerAdapter.sourceType == 1) {
                if (!pickerAdapter.options.single) {
                    pickerAdapter.items.clear();
                }
            } else if (pickerAdapter.sourceType == 2) {
                if (!pickerAdapter.options.multi) {
                    pickerAdapter.items.clear();
                }
            }
            // A URI already in the list is not added twice, but the activity is still told below.
            if (!pickerAdapter.items.contains(mediaItem)) {
                pickerAdapter.items.add(mediaItem);
            }
            if (!getActivity().presenter.isSingleSelect()) {
                // The activity's count is read before addImage records this URI, hence the +1: a
                // URI already picked twice shows 3.
                countText.setText(String.valueOf(getActivity().countSelectedUri(uri) + 1));
                badge.setVisibility(VISIBLE);
            }

            // Select mode 1 overrides the badge shown above.
            if (selectMode == 1) {
                badge.setVisibility(GONE);
            }

            // Called for every accepted tap, including repeats of an item already in the list.
            getActivity().addImage(uri, false);
        }
    }

    @Override
    public GalleryActivity getActivity() {
        if (getContext() instanceof GalleryActivity) {
            return (GalleryActivity) getContext();
        }
        return null;
    }

    public GalleryPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GalleryPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
