/*
 * Loads one bitmap for a BitmapLoader on a background thread and hands it back through the
 * loader's handler. It reads mode, context, uri and targetSize from the owner. Document and
 * content Uris are turned into file Uris where a path can be found, and a rotation is taken from
 * EXIF data or the media store. The image is then decoded in two passes (bounds, then sampled
 * pixels) and passed through BitmapLoader.rotateAndScale. Failures are caught and leave a null
 * bitmap, and the listener call is always posted to the handler's thread.
 */
package app.wallpaper.crop;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.blankj.utilcode.util.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoadTask implements Runnable {

    /**
     * Loader whose public fields set up this task and whose handler and listener receive the
     * result; the task keeps no state of its own.
     */
    public final BitmapLoader owner;

    public BitmapLoadTask(BitmapLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Stays null unless a decode succeeds, so null is what the listener gets on every failure
        // path.
        Bitmap loaded = null;
        // Mode 2 decodes a raw resource with no rotation; any other mode loads from the Uri.
        boolean loadFromRaw = owner.mode == 2;
        Context context = owner.context;
        Uri uri = owner.uri;
        int targetSize = owner.targetSize;
        Bitmap tempBitmap;
        if (loadFromRaw) {
            Resources res = context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight in options, which decodeSampled
            // then reads to pick the sample size.
            options.inJustDecodeBounds = true;
            Bitmap trash = BitmapFactory.decodeResource(res, 0, options);
            if ((trash != null) && (!trash.isRecycled())) {
                trash.recycle();
            }
            try {
                InputStream is = context.getResources().openRawResource(0);
                Bitmap raw = BitmapLoader.decodeSampled(is, options, targetSize, targetSize);
                is.close();
                int rotation = 0;
                tempBitmap = BitmapLoader.rotateAndScale(raw, rotation, targetSize);
            } catch (Exception e) {
                tempBitmap = null;
                e.printStackTrace();
            }
            loaded = tempBitmap;
        } else {
            // With no Uri there is nothing to decode, and null is posted.
            if (uri == null) {
                loaded = null;
            } else {
                // Starts as the given Uri and is replaced by a file Uri when a path can be found;
                // any exception below, including a null path reaching new File, puts the original
                // back.
                Uri localUri = uri;
                try {
                    if (DocumentsContract.isDocumentUri(context, uri)) {
                        String docId = DocumentsContract.getDocumentId(uri);
                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // A media document id has the form type:number, so "image:42" gives
                            // "42"; parsing it as a long keeps anything but a number out of the
                            // selection and throws otherwise, which falls back to the original
                            // Uri.
                            String id = docId.split(":")[1];
                            // 只把数字id拼进查询条件
                            String selection = "_id=" + Long.parseLong(id);
                            String selectPath = BitmapLoader.getFilePath(context,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                            localUri = Uri.fromFile(new File(selectPath));
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                            // Download document ids are used as the row id in the public downloads
                            // table, so a non-numeric id throws and falls back.
                            Uri contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(docId));
                            String documentPath = BitmapLoader.getFilePath(context,
                                    contentUri, null);
                            localUri = Uri.fromFile(new File(documentPath));
                        }
                    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                        String documentPath = BitmapLoader.getFilePath(context, uri, null);
                        localUri = Uri.fromFile(new File(documentPath));
                    }
                } catch (Exception e) {
                    localUri = uri;
                    e.printStackTrace();
                }

                // -1 means no rotation to rotateAndScale; it stays so if every orientation lookup
                // below fails.
                int rotation = -1;

                String scheme = localUri.getScheme();
                // A Uri with a scheme is opened through the content resolver; one without a scheme
                // is handled as a bare file path in the else branch.
                if (scheme != null) {
                    try {
                        if (scheme.equalsIgnoreCase("file")) {
                            // Reads the EXIF orientation from the file, defaulting to 1, which
                            // orientationToDegrees maps to 0.
                            rotation = (int) BitmapLoader.orientationToDegrees(
                                    new ExifInterface(localUri.getPath())
                                            .getAttributeInt("Orientation", 1));
                        } else if (scheme.equalsIgnoreCase("content")) {
                            boolean readDataColumn = false;
                            Cursor cursor = null;

                            try {
                                // Asks the original Uri for the media store orientation column,
                                // whose value is already in degrees and is used as it is.
                                cursor = context.getContentResolver().query(uri,
                                        new String[]{MediaStore.Images.ImageColumns.ORIENTATION},
                                        null, null, null);
                            } catch (SQLiteException e) {
                                // 交给外层处理，保持原来的rotation
                                throw e;
                            } catch (Exception e) {
                                // Any other query failure switches to reading the file path and
                                // its EXIF data instead.
                                readDataColumn = true;
                            }
                            if (!readDataColumn && cursor != null) {
                                try {
                                    int orientation = -1;
                                    boolean found;
                                    try {
                                        // An empty cursor leaves rotation unchanged; the cursor is
                                        // closed before its value is used either way.
                                        found = cursor.moveToFirst();
                                        if (found) {
                                            orientation = cursor.getInt(0);
                                        }
                                    } finally {
                                        cursor.close();
                                    }
                                    if (found) {
                                        rotation = orientation;
                                    }
                                } catch (Exception e) {
                                    readDataColumn = true;
                                }
                            }
                            // 读取orientation出错时改用文件路径的exif信息
                            if (readDataColumn) {
                                // If the DATA query yields no row, the empty path reaches
                                // ExifInterface, and any failure there is caught by the outer
                                // handler, leaving rotation as it was.
                                String path = "";
                                String[] column = {MediaStore.Images.Media.DATA};
                                Cursor dataCursor = context.getContentResolver().
                                        query(uri, column, null,
                                                null, null);
                                try {
                                    if (dataCursor != null && dataCursor.moveToFirst()) {
                                        int columnIndex = dataCursor.
                                                getColumnIndexOrThrow(column[0]);
                                        path = dataCursor.getString(columnIndex);
                                    }
                                } finally {
                                    if (dataCursor != null) {
                                        dataCursor.close();
                                    }
                                }
                                rotation = (int) BitmapLoader.orientationToDegrees(
                                        new ExifInterface(path)
                                                .getAttributeInt("Orientation", 1));
                            }
                        }
                    } catch (Exception e) {
                        // 读取失败时保持原来的rotation
                    }
                    // Two streams are needed: the first is used up by the bounds pass, so the
                    // source is opened again for the sampled decode.
                    InputStream stream = null;
                    try {
                        // ContentResolver.openInputStream accepts both file and content schemes,
                        // so a resolved file Uri and an unresolved content Uri both work here.
                        stream = context.getContentResolver().openInputStream(localUri);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(stream, null, options);
                        stream.close();
                        stream = context.getContentResolver().openInputStream(localUri);
                        Bitmap rotatedBitmap = BitmapLoader.decodeSampled(stream, options,
                                targetSize, targetSize);
                        stream.close();
                        // If decodeSampled returns null, rotateAndScale throws and the catch below
                        // leaves the result null.
                        loaded = tempBitmap = BitmapLoader.rotateAndScale(rotatedBitmap, rotation, targetSize);
                    } catch (Exception e) {
                        tempBitmap = null;
                        e.printStackTrace();
                        loaded = tempBitmap;
                    } finally {
                        // Closes whichever stream is still open when an exception cut the normal
                        // close short.
                        CloseUtils.closeIOQuietly(stream);
                    }
                } else {
                    try {
                        ExifInterface exif = null;
                        String filePath = localUri.getPath();
                        try {
                            exif = new ExifInterface(filePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Orientation values 6, 3 and 8 map to 90, 180 and 270; any other value,
                        // or missing EXIF data, gives 0.
                        int degrees = 0;
                        if (exif != null) {
                            int orientation = exif.getAttributeInt("Orientation", -1);
                            if (orientation != -1) {
                                if (orientation == 6) {
                                    degrees = 90;
                                } else if (orientation == 3) {
                                    degrees = 180;
                                } else if (orientation == 8) {
                                    degrees = 270;
                                }
                            }
                        }
                        rotation = degrees;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Same two-pass decode as above, reading the file directly; on failure loaded
                    // stays null.
                    InputStream is = null;
                    try {
                        String filePath = localUri.toString();
                        is = new FileInputStream(filePath);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(is, null, options);
                        is.close();
                        is = new FileInputStream(filePath);
                        Bitmap rotatedBitmap = BitmapLoader.decodeSampled(is, options,
                                targetSize, targetSize);
                        is.close();
                        loaded = tempBitmap = BitmapLoader.rotateAndScale(rotatedBitmap, rotation, targetSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        CloseUtils.closeIOQuietly(is);
                    }
                }
            }
        }

        // Copied to a final local so the posted Runnable can capture it.
        final Bitmap loadedBitmap = loaded;
        // Posting to the loader's handler makes the listener run on that handler's thread rather
        // than the executor thread.
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.listener != null) {
                    owner.listener.onBitmapLoaded(loadedBitmap);
                }
            }
        });
    }
}
