/*
 * Long-pressing a grid item opens a preview of that item's content URI. The URI comes from the
 * image helper when the pager's mediaType is 1, and from the video helper otherwise.
 */
package app.gallery.listener;

import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.live.glitter.anime.wallpaper.utils.AppHelpers;
import com.live.glitter.anime.wallpaper.gallery.view.GalleryPager;

import java.util.Objects;

public final class PagerLongClickListener
        implements AdapterView.OnItemLongClickListener {
    public final GalleryPager pager;

    public PagerLongClickListener(GalleryPager galleryPager) {
        this.pager = galleryPager;
    }

    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        GalleryPager pager = this.pager;
        Objects.requireNonNull(pager);
        Object item = adapterView.getAdapter().getItem(i);
        // Only cursor items can be previewed; other item types are still consumed without any
        // action.
        if (item instanceof Cursor) {
            Uri uri = pager.mediaType == 1
                    ? AppHelpers.imageUri((Cursor) item)
                    : AppHelpers.videoUri((Cursor) item);
            if (pager.getActivity() != null) {
                pager.getActivity().showPreview(true, uri);
            }
        }

        // Returning true consumes the long press, so the item's normal click is not also fired.
        return true;
    }

}
