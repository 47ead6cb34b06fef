/*
 * Loads one remote result on a background task and hands it to a ResultCallback. start builds a
 * SimpleTask that, under the CachedRemoteRequest class lock, picks a fresh uncached request, a
 * renewed cached one, or an instance already held in requestCache. That choice uses a per-key
 * stamp in the default SharedPreferences and two WallpaperPaths flags. The task then blocks on the
 * chosen request's Future and reports success or failure. key, params and type must be set before
 * start is called.
 */
package app.remote.data;

import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.live.glitter.anime.wallpaper.app.WallGlitterApplication;

import app.wallpaper.config.WallpaperPaths;
import app.wallpaper.util.PrefWriter;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class  RemoteRequest<T> {
   public final ResultCallback<T> callback;
   public ThreadUtils.SimpleTask<T> loadTask;
   /**
    * Passed to CachedRemoteRequest as the URL, and hashed together with params into the cache key.
    */
   public String key;
   public JSONObject params;
   public boolean useCache;
   public Type type;

   public RemoteRequest(@NonNull ResultCallback<T> callback) {
      this.useCache = true;
      this.callback = callback;
   }

   /**
    * Returns false only while the previous task is still pending, otherwise true.
    */
   public boolean start() {
      boolean ret;
      launch: {
         ret = false;
         // a previous task that has not finished yet blocks a new one
         boolean running = this.loadTask != null && !this.loadTask.isDone();
         if (running) {
            ret = false;
            break launch;
         } else {
            this.loadTask = new ThreadUtils.SimpleTask<T>() {
               @Override
               public T doInBackground() throws Throwable {
                  // Fields are read once when the task runs, so changes made after that point do
                  // not affect this run.
                  String key = RemoteRequest.this.key;
                  JSONObject params = RemoteRequest.this.params;
                  Type type = RemoteRequest.this.type;
                  boolean useCache = RemoteRequest.this.useCache;
                  Future future;
                  // Holding the class lock keeps lookup, creation and storing of an entry from
                  // racing with another task or with CachedRemoteRequest.remove.
                  synchronized (CachedRemoteRequest.class) {
                     resolve: {
                        String cacheKey = CachedRemoteRequest.getKey(key, params);
                        if (!useCache) {
                           // Nothing is cached on this path, and because useCache is false the
                           // reply's server time also resets the clock offset.
                           future = new CachedRemoteRequest(key, params, cacheKey, type, false).future;
                        } else {
                           if (PrefWriter.prefs == null) {
                              PrefWriter.prefs = PreferenceManager.getDefaultSharedPreferences(WallGlitterApplication.instance);
                           }
                           if (PrefWriter.prefs.getLong(cacheKey, -1L) != -1L) {
                              if (PrefWriter.prefs == null) {
                                 PrefWriter.prefs = PreferenceManager.getDefaultSharedPreferences(WallGlitterApplication.instance);
                              }
                              long pre = PrefWriter.prefs.getLong(cacheKey, -1L);
                              Date date = new Date(System.currentTimeMillis());
                              boolean expired = false;
                              try {
                                 // Compares whole-hour counts, so a stamp can expire after just
                                 // over 23 hours. Stamped at 10:59, it expires at 10:00 the next
                                 // day, since the counts differ by 24. Stamped at 10:00, it has
                                 // not expired at 09:59 the next day, since they differ by 23.
                                 if (date.getTime() / 1000L / 60L / 60L - pre / 1000L / 60L / 60L > 23L) {
                                    expired = true;
                                 }
                              } catch (Exception ignored) {
                              }
                              if (expired) {
                                 // The replacement is built with useCache false, so it always
                                 // fetches and writes nothing to disk, yet it is stored in
                                 // requestCache for later calls.
                                 CachedRemoteRequest request = new CachedRemoteRequest(key, params, cacheKey, type, false);
                                 CachedRemoteRequest.requestCache.put(cacheKey, request);
                                 Date stamp = new Date(System.currentTimeMillis());
                                 PrefWriter.putLongPref(WallGlitterApplication.instance, cacheKey, stamp.getTime());
                                 future = request.future;
                                 break resolve;
                              }
                           } else {
                              // A key seen for the first time is stamped now and then served
                              // through the shared cache below.
                              Date date = new Date(System.currentTimeMillis());
                              PrefWriter.putLongPref(WallGlitterApplication.instance, cacheKey, date.getTime());
                           }
                           CacheMemoryUtils cache = CachedRemoteRequest.requestCache;
                           if (cache == null) {
                              future = new CachedRemoteRequest(key, params, cacheKey, type, false).future;
                           } else if (WallpaperPaths.isRemoteReady && WallpaperPaths.isCropReady) {
                              CachedRemoteRequest request = new CachedRemoteRequest(key, params, cacheKey, type, false);
                              cache.put(cacheKey, request);
                              Date date = new Date(System.currentTimeMillis());
                              PrefWriter.putLongPref(WallGlitterApplication.instance, cacheKey, date.getTime());
                              future = request.future;
                           } else {
                              // Once this is set, later calls take the previous branch as soon as
                              // isCropReady is also true.
                              WallpaperPaths.isRemoteReady = true;
                              // An entry past its due time is dropped, so a new request is made.
                              CachedRemoteRequest request = (CachedRemoteRequest) cache.get(cacheKey);
                              if (request == null) {
                                 request = new CachedRemoteRequest(key, params, cacheKey, type, true);
                                 cache.put(cacheKey, request);
                              } else if (!request.isCacheValid()) {
                                 // isCacheValid reads the shared MMKV stamp, which only fetches
                                 // with useCache true write. A stale entry keeps its instance but
                                 // gets a new fetch, while a fresh one reuses its Future, whose
                                 // get returns the stored result again.
                                 request.future = ThreadUtils.getFixedPool(10).submit(new RemoteFetchTask(request));
                              }
                              future = request.future;
                           }
                        }
                     }
                  }

                  // Blocks this background thread until the chosen request finishes.
                  Object result = future.get();

                  if (result == null) {
                     // Drops the entry so the next start does not reuse a Future holding null; the
                     // thrown message becomes the text passed to onError.
                     CachedRemoteRequest.remove(key, params);
                     throw new Throwable("data error");
                  }

                  // Called on the background thread, before publish runs through onSuccess below.
                  RemoteRequest.this.callback.onSuccess((T)result);
                  return (T) result;
               }

               // Runs on the main thread: the callback publishes the result.
               @Override
               public void onSuccess(T result) {
                  RemoteRequest.this.callback.publish(result);
               }

               @Override
               public void onFail(Throwable t) {
                  RemoteRequest.this.callback.onError(t.getMessage());
               }
            };

            // Returns at once; the callbacks fire later.
            ThreadUtils.executeByCached(this.loadTask);
            ret = true;
         }
      }

      return ret;
   }
}
