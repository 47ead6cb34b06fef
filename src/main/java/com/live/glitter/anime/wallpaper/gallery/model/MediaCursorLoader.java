/*
 * Loader that runs a content resolver query on a background thread and hands the cursor to its
 * consumer. Each loaded cursor gets a content observer, so a change to the queried data starts a
 * fresh load. The cached cursor is delivered again on restart and closed when it is replaced,
 * canceled or reset. The cancellation signal is shared between the loading thread and
 * cancelLoadInBackground under the loader's lock.
 */
package com.live.glitter.anime.wallpaper.gallery.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.loader.content.AsyncTaskLoader;

public class MediaCursorLoader extends AsyncTaskLoader<Cursor> {
    /**
     * Once registered on a cursor, a data change marks the loader's content as changed and forces
     * a reload.
     */
    public final ForceLoadContentObserver contentObserver = new ForceLoadContentObserver();
    public final String[] projection;
    public final String selection;
    public final String sortOrder;
    public final String[] selectionArgs;

    public Uri uri;
    public Cursor cursor;
    public CancellationSignal cancellationSignal;

    public MediaCursorLoader(Context context,
                             Uri uri, String[] projection, String selection,
                             String[] selectionArgs, String sortOrder) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        // Bound to the selection's ? placeholders in the query
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    @Override
    public Cursor loadInBackground() {
        // The signal is created under the lock, so a cancel either cancels the running query or
        // arrives first and makes this check return null.
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                return null;
            }
            cancellationSignal = new CancellationSignal();
        }
        Cursor cursor = null;
        // A failed or canceled query is printed and leaves the cursor null, so the load delivers
        // null instead of throwing.
        try {
            cursor = getContext().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            // If the observer cannot be registered, the cursor is closed and null is returned in
            // its place.
            try {
                cursor.registerContentObserver(contentObserver);
            } catch (RuntimeException e) {
                e.printStackTrace();
                if (!cursor.isClosed()) {
                    try {
                        cursor.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                cursor = null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                if (!cursor.isClosed()) {
                    try {
                        cursor.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                cursor = null;
            }
        }
        // Cleared so a later cancel does not target a finished query.
        synchronized (this) {
            cancellationSignal = null;
        }
        return cursor;
    }

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
        synchronized (this) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        }
    }

    @Override
    public void deliverResult(Cursor cursor) {
        if (isReset()) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return;
        }
        // The old cursor is closed only after the new one is delivered, so the consumer never
        // holds a closed cursor in between. Delivering the same cursor again leaves it open.
        Cursor oldCursor = this.cursor;
        this.cursor = cursor;

        if (isStarted()) {
            super.deliverResult(cursor);
        }

        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    /**
     * Starts an asynchronous load of the cursor data. If a previous load has been completed
     * the result is passed on immediately.
     */
    @Override
    public void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        // Reloads if data changed while stopped or nothing is cached. With a cached cursor and no
        // change, only the redelivery happens.
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }

}
