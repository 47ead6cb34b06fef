/*
 * Loads the wallpaper groups of one category through a RemoteRequest, with this object acting as
 * the request's callback. Both initialize and refresh set the category as the request key, attach
 * fixed JSON parameters and start the request. onSuccess tags each material with the configured
 * materialType and looks up its favorite status in the repository. publish places the received
 * list into groupsLiveData, and onError places an empty list there instead, so observers always
 * get a list.
 */
package app.wallpaper.favorite2;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;

import app.remote.data.RemoteRequest;
import app.remote.data.ResultCallback;

import com.live.glitter.anime.wallpaper.data.model.RemoteWallpaperGroup;
import com.live.glitter.anime.wallpaper.data.model.RemoteWallpaperMaterial;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteWallpaperGroupLoader implements ResultCallback {

    public final String category;
    public final WallpaperRepository repository;
    /**
     * The field initializer runs before the constructor, so the request exists before its type is
     * set below and before any start call.
     */
    public final RemoteRequest<List<RemoteWallpaperGroup>> loader = new RemoteRequest<>(this);
    public final int materialType;
    public final MutableLiveData<List<RemoteWallpaperGroup>> groupsLiveData = new MutableLiveData<>();

    public RemoteWallpaperGroupLoader(String category, int materialType) {
        this.category = category;
        this.materialType = materialType;
        // The anonymous TypeToken subclass keeps the generic type List<RemoteWallpaperGroup>
        // available at runtime, so the response can be parsed into groups.
        this.loader.type = new TypeToken<List<RemoteWallpaperGroup>>() {
        }.getType();
        this.repository = WallpaperRepository.getInstance();
    }

    @Override
    public void onSuccess(Object obj) {
        for (RemoteWallpaperGroup remoteWallpaperGroup : (List<RemoteWallpaperGroup>) obj) {
            for (RemoteWallpaperMaterial wallPaperMaterial : remoteWallpaperGroup.getMaterial()) {
                wallPaperMaterial.setType(this.materialType);
                // isFavorite runs one database lookup per material, so the cost grows with the
                // total number of materials across all groups.
                wallPaperMaterial.setFavorite(this.repository.isFavorite(wallPaperMaterial));
            }
        }
    }

    @Override
    public boolean publish(Object obj) {
        // LiveData.setValue must be called on the main thread.
        this.groupsLiveData.setValue((List) obj);
        return true;
    }

    public boolean loadRemoteGroups() {
        this.loader.key = this.category;
        JSONObject params = new JSONObject();
        try {
            params.put("statue", 2);
            params.put("package", "com.sp.test");
        } catch (JSONException unused) {
        }
        this.loader.params = params;
        return this.loader.start();
    }

    public boolean initialize() {
        return loadRemoteGroups();
    }

    public boolean refresh() {
        return loadRemoteGroups();
    }

    @Override
    public void onError(String str) {
        // An error produces an empty list rather than no value, so observers can leave a loading
        // state.
        this.groupsLiveData.setValue(new ArrayList());
    }

}
