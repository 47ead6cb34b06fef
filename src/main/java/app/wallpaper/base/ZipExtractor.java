package app.wallpaper.base;

import com.blankj.utilcode.util.ZipUtils;

import java.io.File;
import java.io.IOException;

/** Unpacks a downloaded 4D zip (config.json and its layers) into the wallpaper's folder. */
public class ZipExtractor {

    public static void extractFile(File zip, File dir) throws IOException {
        ZipUtils.unzipFile(zip, dir);
        zip.delete();
    }
}
