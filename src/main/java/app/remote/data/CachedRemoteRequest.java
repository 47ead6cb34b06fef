package app.remote.data;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import b.c.a.b.f_2;
import b.c.a.b.g_2;
import b.c.a.b.y;
import b.f.e.j;

import app.wallpaper.download.ServerClock;
import app.wallpaper.util.AppUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.live.glitter.anime.wallpaper.data.remote.RemoteResponse;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One outbound POST. The params JSON is RSA-encrypted into a single "data" field, and the fetch
 * starts in the constructor. future yields the parsed result.
 */
public class CachedRemoteRequest<T> {
    public static final f_2 requestCache;
    public final String cacheKey;
    public final Map<String, String> params;
    public final String url;
    public final boolean useCache;
    public final Type type;
    public Future<T> future;
    /**
     * isCacheValid reads its per-key timestamps from this store.
     */
    public final MMKV store = MMKV.n("app_config");

    static {
        // Shared 256-entry LRU named "remote_request". The check under the lock covers other code
        // creating the same name at the same time.
        Map<String, f_2> caches = f_2.a;
        f_2 cache = caches.get("remote_request");
        if (cache == null) {
            synchronized (f_2.class) {
                cache = caches.get("remote_request");
                if (cache == null) {
                    cache = new f_2("remote_request", new LruCache<>(256));
                    caches.put("remote_request", cache);
                }
            }
        }
        requestCache = cache;
    }

    public CachedRemoteRequest(String url, JSONObject params, String key, Type type, boolean useCache) {
        this.url = url;
        this.useCache = useCache;
        this.cacheKey = key;
        this.type = type;
        // If encryption throws, data stays null and is still put into params.
        String data = null;
        try {
            byte[] keyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAto4URLiN/OkTVcD1XNF8\nZ7Guj0TP6ZhsWb3qr9ycv6ZG4ZUI/781SmzKqJLYlb2xAXJj+6wqkiqwLWE/VYlI\n+42G3o466iZt2KCfu/ce+OAeJYbAcFUzkZFGnH+VorZ63YMWx6SHIpJHKYsFdCcg\nwcbPlXkOL37/f9VrzcD1DJAMPAFn7kMRWbWKqCzQskJzi3KyJmcnydbuP8bvXs4/\nYSKqTg0kH12aWZbeNVTGhNli7raOONeN4LTYcgaihER1Rkp0a1gb86bfoco2c3IA\njPp8D9NMeR8t7IRoy70Fhn9H2oJZ3o6RSMCiaSNokK+XYyxTUbdZfxwdy8l9P2CB\n1QIDAQAB", Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
            // PKCS#1 v1.5 padding limits plaintext to the key's byte length minus 11. Longer
            // params JSON throws here.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            data = Base64.encodeToString(cipher.doFinal(params.toString().getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params = new HashMap<>();
        this.params.put("data", data);
        // Constructing an instance always starts a load; callers keep only the future.
        this.future = ThreadUtils.a(10).submit(new RemoteFetchTask(this));
    }

    /**
     * MD5 of url + "_" + params.toString(), as two characters per digest byte (32 in all). Returns
     * "" if MD5 is unavailable. Calls share a key only when params.toString() is identical.
     */
    public static String getKey(final String url, final Object params) {
        String source =
                new StringBuilder().append(url).append("_").append(params.toString()).toString();
        if (source == null) return "";
        int len = source.length();
        if (len == 0) return "";
        byte[] bytes = source.getBytes();
        byte[] md5 = null;
        if (bytes != null && bytes.length > 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(bytes);
                md5 = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        if (md5 == null) {
            return "";
        }
        final char[] toDigits = g_2.a;
        int l = md5.length;
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // High nibble first. The 0xF0 mask also clears the sign of negative bytes. For
            // example, byte 0xA7 maps to toDigits[10], then toDigits[7].
            out[j++] = toDigits[(0xF0 & md5[i]) >> 4];
            out[j++] = toDigits[0x0F & md5[i]];
        }
        return new String(out);
    }

    /**
     * Valid while a stamp exists under cacheKey and is less than 86,400,000 ms (24 h) old.
     */
    public final boolean isCacheValid() {
        return store.contains(cacheKey) &&
                (System.currentTimeMillis() - store.getLong(cacheKey, 0L)) < 24 * 60 * 60 * 1000L;
    }

    /**
     * Returns the decrypted payload when "data" is a string and the array text when it is a JSON
     * array. Any other type or any parse failure yields "".
     */
    public final String parseResponse(final String json) {
        try {
            Object obj = new JSONObject(json).get("data");
            String data = "";
            if (obj instanceof String) {
                RemoteResponse<String> response = new j()
                        .b(json, new b.f.e.a0.a_2<RemoteResponse<String>>() {
                        }.b);
                // server_time is in seconds. Example: server_time 1000 and elapsedRealtime 400000
                // ms give an offset of 600000 ms.
                if (!useCache)
                    ServerClock.Holder.instance.offset =
                            response.getServer_time() * 1000L -
                                    SystemClock.elapsedRealtime();
                String dataEnc = response.getData();
                // The first five characters are skipped; a string of exactly five characters
                // passes the check and leaves an empty substring.
                if (dataEnc != null && dataEnc.length() > 4) {
                    byte[] value = b.c.a.b.a_2.x(dataEnc.substring(5));
                    data = new String(value);
                }
            } else {
                data = ((JSONArray) obj).toString();
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @NonNull
    public final T readCache() {
        String json = null;
        b.c.a.b.d_2 diskCache = b.c.a.b.a_2.K();
        String cacheFileKey = "st_" + cacheKey;
        b.c.a.b.d_2.b_2 manager = diskCache.a();
        byte[] bytes = null;
        if (manager != null) {
            File file = manager.c(cacheFileKey);
            if (file != null) {
                if (y.e(file)) {
                    FileChannel channel = null;
                    try {
                        channel = new RandomAccessFile(file, "r").getChannel();
                        if (channel == null) {
                            Log.e("FileIOUtils", "fc is null.");
                            bytes = new byte[0];
                        } else {
                            ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
                            while (channel.read(buffer) > 0) {
                            }
                            bytes = buffer.array();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        bytes = null;
                    } finally {
                        if (channel != null) {
                            try {
                                channel.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // the header of a cached entry carries its due time in seconds
                long dueTime;
                // A due text that fails to parse becomes -1, which never expires.
                if (b.c.a.b.a_2.R(bytes)) {
                    String dueText = new String(b.c.a.b.a_2.C(bytes, 2, 12));
                    try {
                        dueTime = Long.parseLong(dueText) * 1000L;
                    } catch (NumberFormatException e) {
                        dueTime = -1L;
                    }
                } else {
                    dueTime = -1L;
                }
                if (!(dueTime != -1L && System.currentTimeMillis() > dueTime)) {
                    b.c.a.b.d_2.b_2.a(manager, file);
                    if (b.c.a.b.a_2.R(bytes)) {
                        bytes = b.c.a.b.a_2.C(bytes, 14, bytes.length);
                    }
                } else {
                    File expiredFile = manager.c(cacheFileKey);
                    if (expiredFile != null && expiredFile.delete()) {
                        manager.a.addAndGet(-expiredFile.length());
                        manager.b_4.addAndGet(-1);
                        manager.e.remove(expiredFile);
                    }
                    bytes = null;
                }
            }
        }
        if (bytes != null) {
            try {
                json = new String(bytes, y.g("") || !Charset.isSupported("") ? "UTF-8" : "");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                json = new String(bytes);
            }
        }
        // With no bytes, json is null and parseResponse returns "".
        json = parseResponse(json);
        return new j().b(json, type);
    }

    /**
     * Tries the POST with retryCount 1, 2 and 3, then returns null at 4. An empty payload or any
     * exception counts as a failed attempt.
     */
    public final T fetchWithRetry(int retryCount) {
        if (retryCount > 3) return null;
        try {
            String json = AppUtils.postForm(this.url, this.params).body().string();
            String data = parseResponse(json);
            if (TextUtils.isEmpty(data)) return fetchWithRetry(++retryCount);
            T object;
            // String targets skip JSON mapping and return the extracted payload as is.
            if (this.type != String.class) {
                object = new j().b(data, type);
            } else {
                object = (T) data;
            }
            // Only successful fetches are recorded, and the raw response json is stored rather
            // than the extracted data.
            if (this.useCache) {
                store.h(cacheKey, System.currentTimeMillis());
                b.c.a.b.a_2.a0(cacheKey, json);
            }
            return object;
        } catch (Exception e) {
            return fetchWithRetry(++retryCount);
        }
    }

    /**
     * Returns the removed request or null. The key must come from the same url and params text
     * used to store it.
     */
    public static synchronized Object remove(String cmd, JSONObject params) {
        String key = getKey(cmd, params);
        f_2.a_2 entry = requestCache.c.remove(key);
        return entry == null ? null : entry.b;
    }
}
