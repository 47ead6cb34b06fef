package com.live.glitter.anime.wallpaper.utils;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.wallpaper.AndroidWallpaperService;

/** The app's small helpers. */
public final class AppHelpers {

    /** Whether this app's live wallpaper is the one the system shows. */
    public static boolean isOwnWallpaperActive() {
        WallpaperInfo info = WallpaperManager.getInstance(Utils.getApp()).getWallpaperInfo();
        return info != null && AndroidWallpaperService.class.getName().equals(info.getServiceName());
    }

    /** The wallpaper settings' type for a material. */
    public static int wallpaperType(WallPaperMaterial material) {
        return material.getType();
    }

    /** dp to px. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The image's content uri for the cursor's row. */
    public static Uri imageUri(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
    }

    /** The video's content uri for the cursor's row. */
    public static Uri videoUri(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
    }
}
