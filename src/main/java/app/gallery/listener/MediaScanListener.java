/*
 * Shared no-op callback for media scans; it ignores the scanned path and the returned URI.
 */
package app.gallery.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener
        implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    public final void onScanCompleted(String str, Uri uri) {
    }
}
