/*
 * Runtime permissions the gallery asks for: the camera, plus image read access on API 33 and
 * above, or write storage access below that.
 */
package app.gallery.listener;

import android.Manifest;
import android.os.Build;

public class GalleryPermissions {
    /**
     * The SDK check runs once, when the class is initialised.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Build.VERSION.SDK_INT >= 33
                    ? Manifest.permission.READ_MEDIA_IMAGES
                    : Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
