/*
 * Handles the crop view's result: cancel closes the crop screen, and a cropped bitmap is written
 * as a PNG under WallpaperPaths.cropDir. On success its path and a changed flag go to the shared
 * AppConfigViewModel. WallpaperDetailActivity is started and the crop screen finishes whether or
 * not the save worked.
 */
package app.wallpaper.crop;

import android.graphics.Bitmap;

import app.util.CommonUtils;
import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.config.WallpaperPaths;

import com.blankj.utilcode.util.ToastUtils;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.glitter.anime.wallpaper.ui.activity.cropview.Crop_Activity;
import com.live.glitter.anime.wallpaper.ui.activity.cropview.MCCropView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropSaveListener implements MCCropView.CropCallback {

    private final Crop_Activity activity;

    public CropSaveListener(Crop_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        String path;

        String rootPath = WallpaperPaths.cropDir;
        File pngFile = new File(CommonUtils.concat(rootPath, ".png"));
        // Creates missing directories on the path built from cropDir and ".png" so the file below
        // can be created.
        if(!pngFile.getParentFile().exists()) {
            pngFile.getParentFile().mkdirs();
        }

        // The file name is fixed, so each crop overwrites the previous one.
        File saveFile = new File(rootPath, "wallpqper_crop" + ".png");
        try {
            // A failure here is only printed; opening the stream below still creates the file if
            // it can.
            saveFile.createNewFile();
        } catch (IOException e) {
            System.out.println(CommonUtils.newStringBuilder("在保存图片时出错：").append(e.toString()).toString());
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(saveFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // If the stream failed to open it is null, and compress throws, which takes the error
        // path, as a false return from compress does.
        boolean compressed;
        try {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            compressed = false;
        }
        if (compressed) {
            try {
                // Flush or close errors are only printed; the save still counts as a success.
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
            path = rootPath + "wallpqper_crop" + ".png";
        } else {
            // On failure this marker string is not stored, nor the saved flag; the detail
            // screen still opens.
            path = "create_bitmap_error";
        }

        if (compressed) {
            AppConfigViewModel.SingletonHolder.INSTANCE.setCropPath(path);
            AppConfigViewModel.SingletonHolder.INSTANCE.setCropPathChanged(true);
        }

        WallpaperDetailActivity.start(activity, 1, 0, -100, false);
        activity.finish();

    }

}
