/*
 * Handles the crop view's two outcomes. On cancel, the gallery's main layout is shown again and
 * the crop panel is hidden. On a result, the bitmap is written as a PNG with a fixed name in the
 * crop directory. If that write succeeds, the file path is stored in the AppConfigViewModel
 * singleton and flagged as changed. In every case the wallpaper detail screen is then opened and
 * the gallery activity is finished.
 */
package app.gallery.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.live.glitter.anime.wallpaper.gallery.view.GalleryActivity;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.glitter.anime.wallpaper.ui.activity.cropview.MCCropView;

import app.wallpaper.config.WallpaperPaths;

import app.util.CommonUtils;
import app.wallpaper.config.AppConfigViewModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class CropResultSaver
        implements MCCropView.OnResultBmpListener {
    public final GalleryActivity activity;

    public CropResultSaver(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onCancel() {
        this.activity.mainLayout.setVisibility(View.VISIBLE);
        this.activity.cropPanel.setVisibility(View.GONE);
    }

    @Override
    public void onResult(Bitmap bitmap) {
        String cropDir = WallpaperPaths.cropDir;
        // This File is used only to find its parent directory, which is created if it does not
        // exist yet, before the crop file is made.
        File file = new File(CommonUtils.concat(cropDir, ".png"));
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // The name is fixed, so each crop replaces the previous one. createNewFile just returns
        // false when the file exists, and FileOutputStream truncates it anyway.
        File cropFile = new File(cropDir, "wallpqper_crop.png");
        try {
            cropFile.createNewFile();
        } catch (IOException e) {
            System.out.println(CommonUtils.newStringBuilder("在保存图片时出错：").append(e.toString()).toString());
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(cropFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Stays true only if compress reports success and throws nothing. This one flag decides
        // whether the stream is flushed and the path is stored.
        boolean compressed = true;
        try {
            // PNG is lossless, so the quality value of 100 has no effect. A false return (the
            // write failed) counts as a failure too.
            compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            compressed = false;
        }
        // If compression fails, this marker string is not stored; the detail screen
        // still opens.
        String path = "create_bitmap_error";
        if (compressed) {
            // Flush and close run only on success. Their failures are printed and do not change
            // the success toast or the stored path.
            try {
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ToastUtils.showShort("Created successfully");
            path = cropDir + "wallpqper_crop.png";
        }
        if (compressed) {
            // The path is stored together with a changed flag in the shared config singleton, so
            // whoever reads the crop path can tell that a new crop exists.
            AppConfigViewModel.SingletonHolder.INSTANCE.setCropPath(path);
            AppConfigViewModel.SingletonHolder.INSTANCE.setCropPathChanged(true);
        }
        Objects.requireNonNull(activity);
        WallpaperDetailActivity.start(
                activity,
                1,
                0,
                -100,
                false
        );
        // Finishing after the detail screen is started takes the gallery off the back stack, so
        // going back from the detail screen does not return to it.
        this.activity.finish();
    }
}
