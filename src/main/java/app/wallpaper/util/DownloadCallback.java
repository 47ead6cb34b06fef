/*
 * Receives the OkHttp result for one queued download, streams the body into a temporary file, then
 * unzips it or renames it to the final path. Outcomes are posted to the manager's main-thread
 * handler as messages carrying the URL: what 0 is failure, 1 is progress with a percentage in
 * arg1, and 2 is success.
 */
package app.wallpaper.util;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import app.wallpaper.base.ZipExtractor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {


    public final String url;
    public final String targetPath;
    public final File file;
    public final boolean extract;
    public final DownloadManager manager;

    public DownloadCallback(DownloadManager manager, String url, File file, boolean extract, String targetPath) {
        this.manager = manager;
        this.url = url;
        this.file = file;
        this.extract = extract;
        this.targetPath = targetPath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network errors post the same failure message as a bad response.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = url;
        manager.handler.sendMessage(msg);
    }

    @Override
    public void onResponse(Call call, Response response) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            int responseCode = response.code();
            // Any other status is thrown below and turned into a failure message.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                long total;
                byte[] bytes = new byte[2048];
                int len = 0;
                is = response.body().byteStream();
                // A 206 appends to the partial file, so progress counts bytes already on disk. For
                // example, 1000 existing bytes plus a 3000-byte body gives a total of 4000; after
                // 1000 new bytes, curLength 2000 reports 50. A 200 body is the whole file and
                // replaces it.
                fos = new FileOutputStream(file, responseCode == HttpURLConnection.HTTP_PARTIAL);
                // This is read after the stream is opened: a 200 open truncates the file, so
                // curLength starts at 0, while a 206 open keeps the existing bytes.
                long curLength = file.length();
                total = curLength + response.body().contentLength();
                while ((len = is.read(bytes)) != -1) {
                    fos.write(bytes, 0, len);
                    curLength += len;
                    // One progress message is posted per read of up to 2048 bytes, while the
                    // length is known (contentLength is -1 when it isn't).
                    if (response.body().contentLength() < 0) {
                        continue;
                    }
                    Message msg = Message.obtain();
                    msg.what = 1;
                    // A percentage from 0 to 100, truncated toward zero.
                    msg.arg1 = (int) (curLength * 1.f / total * 100);
                    msg.obj = url;
                    manager.handler.sendMessage(msg);
                }
                fos.flush();

                // This runs on OkHttp's worker thread, so unzipping or renaming does not block the
                // main thread; a failed rename throws and becomes a failure message.
                if (extract) {
                    ZipExtractor.extractFile(file, new File(targetPath));
                } else if (!file.renameTo(new File(targetPath))) {
                    throw new IOException("rename failed: " + targetPath);
                }
                // Success is posted only after the final file or folder is in place.
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = url;
                manager.handler.sendMessage(msg);
            } else {
                throw new RuntimeException("responseCode error:" + responseCode);
            }
        } catch (Exception e) {
            // Any exception, including one from extraction, reports failure; the temporary file is
            // kept, so a later request resumes from its length.
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = url;
            manager.handler.sendMessage(msg);
        } finally {
            // Each stream is closed in its own try, so an error closing one still lets the other
            // close.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
