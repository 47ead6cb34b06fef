/*
 * Loads the daily gift list through a RemoteRequest with caching off and hands it to observers
 * through liveData. On each call, fetchGifts sets the request key and a JSON body before starting
 * the request; initialize and refresh do nothing else. Results arrive through the ResultCallback
 * methods: onSuccess sets each item's favorite flag from the WallpaperRepository, publish posts
 * the list, and onError posts an empty list.
 */
package app.gift.daily;

import androidx.lifecycle.MutableLiveData;

import app.remote.data.RemoteRequest;
import app.remote.data.ResultCallback;
import app.wallpaper.favorite2.WallpaperRepository;

import com.google.gson.reflect.TypeToken;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.wallpaper.wallgift.WallpaperDailyGift;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftRepository implements ResultCallback {

    public final RemoteRequest<List<WallPaperMaterial>> loader;
    public final MutableLiveData<List<WallPaperMaterial>> liveData = new MutableLiveData<>();
    public final WallpaperRepository favoriteManager;
    public final String requestKey;

    public GiftRepository(String requestKey) {
        loader = new RemoteRequest<>(this);
        loader.useCache = false;
        this.requestKey = requestKey;
        // The response is parsed as WallpaperDailyGift items, and the callbacks then treat it as a
        // list of WallPaperMaterial.
        loader.type = new TypeToken<List<WallpaperDailyGift>>() {}.getType();
        favoriteManager = WallpaperRepository.getInstance();
    }

    @Override
    public boolean publish(Object data) {
        @SuppressWarnings("unchecked")
        final List<WallPaperMaterial> value = (List<WallPaperMaterial>) data;

        this.liveData.setValue(value);

        return true;
    }

    @Override
    public void onSuccess(Object data) {
        @SuppressWarnings("unchecked")
        final List<WallPaperMaterial> list = (List<WallPaperMaterial>) data;
        for (WallPaperMaterial item : list) {
            item.setFavorite(this.favoriteManager.isFavorite(item));
        }
    }

    @Override
    public void onError(String message) {
        // Posting an empty list makes GiftListObserver clear the current gift and the history.
        this.liveData.setValue(new ArrayList<>());
    }

    public boolean fetchGifts() {
        this.loader.key = this.requestKey;
        final JSONObject json = new JSONObject();
        try {
            json.put("statue", 2);
            json.put("package", "com.sp.test");
        } catch (JSONException ignore) {
        }
        this.loader.params = json;
        // Returns whatever start reports, and initialize and refresh pass that on to their
        // callers.
        return this.loader.start();
    }

    public boolean initialize() {
        return fetchGifts();
    }

    public boolean refresh() {
        return fetchGifts();
    }
}
