/*
 * Builds the list of image folders when the presenter is created, and holds the shared list of
 * selected URIs. The folder list comes from querying the external image store for each image's
 * data path and keeping each parent directory once, in first-seen order. The first folder whose
 * path mentions dcim or camera, ignoring case, is moved to the front. An "all" entry is then put
 * before everything else. The selection helpers compare against the activity's maxSelectCount, so
 * the view must be a GalleryActivity.
 */
package app.gallery.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.gallery.contract.GalleryModel;
import app.gallery.contract.GalleryModelImpl;
import app.gallery.listener.PickerMarker;

import com.live.glitter.anime.wallpaper.gallery.view.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class GalleryFolderPresenter {

    public final List<Uri> selectedUris;
    public final List<String> folders;
    public PickerMarker view;
    public GalleryModel model;

    public GalleryFolderPresenter(PickerMarker view) {
        this.view = view;
        this.model = new GalleryModelImpl(this);
        this.selectedUris = new ArrayList();
        List<String> arrayList = new ArrayList();
        // 遍历文件夹
        try {
            ContentResolver contentResolver = ((GalleryActivity) view).getContentResolver();
            // The projection fixes _data at column index 1, which is the index the loop reads
            // below.
            Cursor query = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "_data"},
                    null,
                    null,
                    null);
            if (query != null) {
                // 遍历游标
                while (query.moveToNext()) {
                    // Column index不可能是负数
                    String path = query.getString(1);
                    // Paths whose last slash is missing or at index 0 are skipped. For example,
                    // "/a.jpg" is skipped, while "/sdcard/DCIM/x.jpg" yields "/sdcard/DCIM".
                    if (path == null ||
                            path.lastIndexOf("/") < 1) {
                        continue;
                    }
                    String folderName = path.substring(0, path.lastIndexOf("/"));
                    // contains is a linear scan, so duplicate removal costs one pass over the
                    // folders found so far for each image row.
                    if (!arrayList.contains(folderName)) {
                        arrayList.add(folderName);
                    }
                }
                query.close();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Camera folder goes first, then the "all" entry on top of it
        int dcimIndex = -1;
        for (String folderName : arrayList) {
            if (folderName.toLowerCase().contains("dcim") ||
                    folderName.toLowerCase().contains("camera")) {
                dcimIndex = arrayList.indexOf(folderName);
                break;
            }
        }
        // Example: [A, B/DCIM, C] becomes [B/DCIM, A, C], and then ["all", B/DCIM, A, C]. Only the
        // first match is moved.
        if (dcimIndex != -1) {
            String remove = arrayList.remove(dcimIndex);
            arrayList.add(0, remove);
        }
        arrayList.add(0, "all");
        this.folders = arrayList;
    }

    public int getSelectedCount() {
        return this.selectedUris.size();
    }

    public boolean isMaxReached() {
        // True once the count reaches the limit. With a limit of 0 or less it is always true.
        return this.selectedUris.size() >= ((GalleryActivity) view).maxSelectCount;
    }


    public boolean isSingleSelect() {
        return ((GalleryActivity) view).maxSelectCount == 1;
    }
}
