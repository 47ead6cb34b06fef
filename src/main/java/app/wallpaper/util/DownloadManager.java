package app.wallpaper.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 下载状态监听, 在主线程分发回调
 */
public class DownloadManager {
    public static volatile DownloadManager instance;
    public List<String> activeUrls = new ArrayList<>();
    public List<DownloadListener> listeners = new ArrayList<>();
    public OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so listeners always run on the main thread. The what codes are 0
     * failure, 1 progress with the percent in arg1, and 2 success.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String url = (String) msg.obj;
            if (url == null)
                return;

            switch (msg.what) {
                case 0:
                    // Terminal states drop the URL from activeUrls; progress leaves it in.
                    activeUrls.remove(url);
                    for (DownloadListener listener : listeners) {
                        listener.onFailure(url);
                    }
                    break;
                case 1:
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
        // instance is volatile, so the double-checked lock only ever publishes a fully built
        // object.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public interface DownloadListener {
        void onSuccess(String targetUrl);

        void onProgress(String targetUrl, int progress);

        void onFailure(String targetUrl);
    }
}
