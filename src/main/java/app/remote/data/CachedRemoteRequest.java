/*
 * Runs one encrypted form POST per instance and caches its reply. The constructor RSA-encrypts the
 * JSON params into a single "data" form field and submits a RemoteFetchTask at once; callers keep
 * its Future. That task re-reads the reply saved on disk while the fetch stamp in the "app_config"
 * MMKV store is under a day old, or otherwise posts with up to three attempts. parseResponse turns
 * either source into the payload text that Gson reads as type. RemoteRequest keeps instances in
 * the static requestCache under getKey, so a finished Future can be handed out again.
 */
package app.remote.data;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import app.download.ClockOffset;
import app.wallpaper.util.AppUtils;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.glitter.anime.wallpaper.data.remote.RemoteResponse;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;

public class CachedRemoteRequest<T> {
    public static final CacheMemoryUtils requestCache;
    /**
     * Key for both the disk cache and the MMKV stamp; RemoteRequest passes getKey(url, params).
     */
    public final String cacheKey;
    public final Map<String, String> params;
    public final String url;
    public final boolean useCache;
    public final Type type;
    /**
     * Not final, because RemoteRequest gives a cached instance a new fetch when its stored reply
     * is stale.
     */
    public Future<T> future;
    public final MMKV store = MMKV.mmkvWithID("app_config");

    static {
        // Shared 256-entry LRU named "remote_request".
        requestCache = CacheMemoryUtils.getInstance("remote_request", 256);
    }

    public CachedRemoteRequest(String url, JSONObject params, String key, Type type, boolean useCache) {
        this.url = url;
        this.useCache = useCache;
        this.cacheKey = key;
        this.type = type;
        String data = null;
        try {
            // The bytes are read as an X.509 RSA public key, and the params JSON text is encrypted
            // with it in one doFinal call and then Base64-encoded.
            byte[] keyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAto4URLiN/OkTVcD1XNF8\nZ7Guj0TP6ZhsWb3qr9ycv6ZG4ZUI/781SmzKqJLYlb2xAXJj+6wqkiqwLWE/VYlI\n+42G3o466iZt2KCfu/ce+OAeJYbAcFUzkZFGnH+VorZ63YMWx6SHIpJHKYsFdCcg\nwcbPlXkOL37/f9VrzcD1DJAMPAFn7kMRWbWKqCzQskJzi3KyJmcnydbuP8bvXs4/\nYSKqTg0kH12aWZbeNVTGhNli7raOONeN4LTYcgaihER1Rkp0a1gb86bfoco2c3IA\njPp8D9NMeR8t7IRoy70Fhn9H2oJZ3o6RSMCiaSNokK+XYyxTUbdZfxwdy8l9P2CB\n1QIDAQAB", Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            data = Base64.encodeToString(cipher.doFinal(params.toString().getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // data is still null here if key setup or encryption threw, and the map then carries a
        // null "data" value.
        this.params = new HashMap<>();
        this.params.put("data", data);
        // Building an instance starts the work right away, on a fixed pool of ten threads.
        this.future = ThreadUtils.getFixedPool(10).submit(new RemoteFetchTask(this));
    }

    /**
     * MD5 of url + "_" + params.toString(), as two characters per digest byte (32 in all). Calls share a key only when params.toString() is identical.
     */
    public static String getKey(final String url, final Object params) {
        return EncryptUtils.encryptMD5ToString(url + "_" + params.toString());
    }

    /**
     * Valid while the stamp written by fetchWithRetry is under 86,400,000 ms old. For example, a
     * reply stamped at 10:00 is still valid at 09:59 the next day and stale from 10:00.
     */
    public final boolean isCacheValid() {
        return store.contains(cacheKey) &&
                (System.currentTimeMillis() - store.getLong(cacheKey, 0L)) < 24 * 60 * 60 * 1000L;
    }

    public final String parseResponse(final String json) {
        try {
            // The top-level "data" decides the shape: a string is an encoded payload, and an array
            // is returned as its own JSON text. Any other type, or a missing field, ends in the
            // catch and yields "".
            Object obj = new JSONObject(json).get("data");
            String data = "";
            if (obj instanceof String) {
                RemoteResponse<String> response = new Gson()
                        .fromJson(json, new TypeToken<RemoteResponse<String>>() {
                        }.getType());
                // Only requests built with useCache false set the shared clock offset: server time
                // in seconds, scaled to ms, minus elapsedRealtime.
                if (!useCache)
                    ClockOffset.SingletonHolder.instance.offset =
                            response.getServer_time() * 1000L -
                                    SystemClock.elapsedRealtime();
                String dataEnc = response.getData();
                // The first five characters are skipped before Base64 decoding, so a 9-character
                // value has only its last 4 decoded. Values of four or fewer characters leave data
                // empty.
                if (dataEnc != null && dataEnc.length() > 4) {
                    byte[] value = EncodeUtils.base64Decode(dataEnc.substring(5));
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
        // The stored reply, or null once it has expired.
        String json = CacheDiskStaticUtils.getString(cacheKey);
        // With no bytes, json is null and parseResponse returns "", which reads as null; that
        // throws here, so the caller fetches instead.
        json = parseResponse(json);
        return Objects.requireNonNull(new Gson().fromJson(json, type));
    }

    public final T fetchWithRetry(int retryCount) {
        // Callers start at 1, so counts 1, 2 and 3 each make one attempt and the fourth call
        // returns null, which RemoteRequest treats as an error.
        if (retryCount > 3) return null;
        try {
            String json = AppUtils.postForm(this.url, this.params).body().string();
            String data = parseResponse(json);
            // An empty payload is retried the same way as an exception.
            if (TextUtils.isEmpty(data)) return fetchWithRetry(++retryCount);
            T object;
            // String results skip Gson, so the payload text is returned as is.
            if (this.type != String.class) {
                object = new Gson().fromJson(data, type);
            } else {
                object = (T) data;
            }
            // Only a reply that parsed is cached. The raw reply is stored rather than the payload,
            // so readCache runs parseResponse again, and the MMKV stamp is what isCacheValid ages.
            if (this.useCache) {
                store.encode(cacheKey, System.currentTimeMillis());
                CacheDiskStaticUtils.put(cacheKey, json);
            }
            return object;
        } catch (Exception e) {
            return fetchWithRetry(++retryCount);
        }
    }

    /**
     * Synchronized on the class, the same lock RemoteRequest holds while it looks up and stores
     * entries, so a removal cannot interleave with that lookup.
     */
    public static synchronized Object remove(String url, JSONObject params) {
        String key = getKey(url, params);
        return requestCache.remove(key);
    }
}
