/*
 * The page's presenter starts a loader with this object as its callbacks. onCreateLoader builds
 * the MediaStore query from the bundle, onLoadFinished creates the page's PickerAdapter on the
 * first data and swaps cursors afterwards, and onLoaderReset detaches the cursor.
 */
package com.live.glitter.anime.wallpaper.gallery.model;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.gallery.contract.GalleryPageModel;
import app.gallery.listener.PickerAdapter;
import app.gallery.presenter.GalleryPagePresenter;

import com.live.glitter.anime.wallpaper.gallery.view.GalleryPager;

/**
 * Loads one picker page's MediaStore rows and hands them to the page's grid adapter. All pages
 * share the activity's LoaderManager, so each folder page gets its own loader id (0 is "all").
 */
public class GalleryPageModelImpl implements GalleryPageModel, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Static and never reset, so ids keep rising for the whole process: the first model gets 1,
     * the next 2.
     */
    public static int nextLoaderId = 1;
    public final GalleryPagePresenter host;
    public final int loaderId = nextLoaderId++;

    public GalleryPageModelImpl(GalleryPagePresenter presenter) {
        this.host = presenter;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The bundle must carry the uri, projection and where clause under these keys; rows come
        // newest first.
        return new MediaCursorLoader(host.getOwner(), Uri.parse(args.getString("loader_extra_uri")),
                args.getStringArray("loader_extra_project"), args.getString("loader_extra_loader_where"),
                null, "date_added DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        GalleryPager pager = (GalleryPager) host.view;
        // A null cursor leaves the grid as it was.
        if (cursor == null) {
            return;
        }
        if (pager.pickerAdapter == null) {
            pager.pickerAdapter = new PickerAdapter(pager.getActivity(), cursor, 0, pager.mediaType, pager.mediaOptions);
            pager.gridView.setAdapter(pager.pickerAdapter);
            pager.gridView.setRecyclerListener(pager.pickerAdapter);
        } else {
            pager.pickerAdapter.swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        GalleryPager pager = (GalleryPager) host.view;
        if (pager.pickerAdapter != null) {
            // Detaching the cursor stops the adapter reading it after the loader has closed it.
            pager.pickerAdapter.swapCursor(null);
        }
    }
}
