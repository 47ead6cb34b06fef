/*
 * Tracks remote wallpaper downloads. startDownload names a temporary file after the URL's MD5,
 * records the URL as active, and queues an OkHttp call whose DownloadCallback posts results to a
 * main-looper handler. The handler removes finished or failed URLs from activeUrls and passes each
 * event to every registered listener on the main thread. isAvailable and isDownloading combine the
 * files on disk and the active list to give a material's state.
 */
package app.wallpaper.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.EncryptUtils;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.config.WallpaperPaths;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 下载状态监听, 在主线程分发回调
 */
public class DownloadManager {
    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built object.
     */
    public static volatile DownloadManager instance;
    /**
     * URLs are added on the caller's thread and removed on the main thread by the handler; a URL
     * started twice is listed twice, and each terminal message removes one entry.
     */
    public List<String> activeUrls = new ArrayList<>();
    public List<DownloadListener> listeners = new ArrayList<>();
    /**
     * One client serves all downloads, so every call shares its connection pool and dispatcher.
     */
    public OkHttpClient client = new OkHttpClient();
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages without a URL are ignored.
            String url = (String) msg.obj;
            if (url == null)
                return;

            switch (msg.what) {
                case 0:
                    // The URL is removed before listeners run, so they already see isDownloading
                    // as false.
                    activeUrls.remove(url);
                    for (DownloadListener listener : listeners) {
                        listener.onFailure(url);
                    }
                    break;
                case 1:
                    // Progress leaves the URL in the active list.
                    for (DownloadListener listener : listeners) {
                        listener.onProgress(url, msg.arg1);
                    }
                    break;
                case 2:
                    activeUrls.remove(url);
                    for (DownloadListener listener : listeners) {
                        listener.onSuccess(url);
                    }
                    break;
            }
        }
    };

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Downloaded: the image file, or the folder a 4D zip was unpacked into, exists. The "add
     * wallpaper" tile has no URL: it is available while its crop file exists.
     */
    public static boolean isAvailable(WallPaperMaterial material) {
        if (material != null && "Add_Wallpaper".equals(material.getName())) {
            String crop = AppConfigViewModel.SingletonHolder.INSTANCE.getCropPath();
            return crop != null && new File(crop).exists();
        }
        return material != null && material.getMaterialUrl() != null && new File(getFilePath(material)).exists();
    }

    public static boolean isDownloading(WallPaperMaterial material) {
        return material != null && getInstance().activeUrls.contains(material.getMaterialUrl());
    }

    /** One place per URL under remote_wallpaper, named by the URL's MD5. */
    public static String getFilePath(WallPaperMaterial material) {
        return WallpaperPaths.remoteWallpaperDir + EncryptUtils.encryptMD5ToString(material.getMaterialUrl());
    }

    /** Fetches into "<path>.tmp"; type 2 is a zip that is unpacked into the path. */
    public static boolean startDownload(WallPaperMaterial material) {
        String url = material == null ? null : material.getMaterialUrl();
        if (url == null) {
            return false;
        }
        String path = getFilePath(material);
        File tmp = new File(path + ".tmp");
        // Creates the remote_wallpaper directory on demand.
        tmp.getParentFile().mkdirs();
        DownloadManager manager = getInstance();
        manager.activeUrls.add(url);
        // Returns true once the call is queued; completion is reported through the listeners.
        manager.enqueue(url, tmp, material.getType() == 2, path);
        return true;
    }

    /** GET that resumes after the bytes already in the temporary file. */
    public void enqueue(String url, File tmp, boolean extract, String targetPath) {
        Request.Builder request = new Request.Builder().url(url);
        // Example: a 1000-byte temporary file sends Range bytes=1000-. A missing or empty file
        // sends no Range, so a 200 response rewrites it from the start.
        if (tmp.length() > 0) {
            request.header("Range", "bytes=" + tmp.length() + "-");
        }
        // The call runs on OkHttp's dispatcher threads, so the callback runs off the main thread.
        client.newCall(request.build()).enqueue(new DownloadCallback(this, url, tmp, extract, targetPath));
    }

    public interface DownloadListener {
        void onSuccess(String targetUrl);

        void onProgress(String targetUrl, int progress);

        void onFailure(String targetUrl);
    }
}
