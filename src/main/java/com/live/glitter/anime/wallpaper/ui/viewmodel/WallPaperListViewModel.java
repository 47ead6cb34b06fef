/*
 * Builds the wallpaper list for one screen from saved-state arguments, choosing a single source
 * for the public materials mediator at construction. The favorite flag wins over the type.
 * Otherwise type -2 reads the gift manager's list, type 1 feeds a loader's groups through one
 * observer, and every other type goes through a selected-group observer. The fields stay fixed
 * after construction, so different arguments need a new view model.
 */
package com.live.glitter.anime.wallpaper.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import app.gift.daily.GiftManager;
import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.favorite2.FavoriteMarker;
import app.wallpaper.favorite2.RemoteWallpaperGroupLoader;
import app.wallpaper.favorite2.WallpaperRepository;
import app.wallpaper.viewmodel.observers.ListForwardObserver;
import app.wallpaper.viewmodel.observers.SelectedGroupObserver;
import app.wallpaper.viewmodel.observers.WallpaperGroupListObserver;

import app.download.ContentLoaders;

import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;

import java.util.List;

public class WallPaperListViewModel extends AndroidViewModel {

    public final AppConfigViewModel config;
    public final WallpaperRepository wallpaperRepository;
    public final MediatorLiveData<List<WallPaperMaterial>> materials;
    public final int materialType;
    public final int groupIndex;
    public final boolean favorite;

    public WallPaperListViewModel(@NonNull Application application, @NonNull SavedStateHandle savedStateHandle) {
        super(application);

        Integer type = savedStateHandle.get("material_type");
        Integer groupIndex = savedStateHandle.get("material_group_index");
        Boolean favorite = savedStateHandle.get("is_favorite");

        // Missing arguments default to type 0, group 0 and not favorite.
        this.materialType = type != null ? type : 0;
        this.groupIndex = groupIndex != null ? groupIndex : 0;
        this.favorite = favorite != null ? favorite : false;

        this.wallpaperRepository = WallpaperRepository.getInstance();
        this.config = AppConfigViewModel.SingletonHolder.INSTANCE;
        this.materials = new MediatorLiveData<>();

        // With is_favorite true, the type only selects which favorites to show. For example,
        // favorite with type -2 still reads favorites, not the gift list.
        if (this.favorite) {
            // Reuse the cached favorites stream for this type, creating it on first use
            LiveData materialsLiveData = wallpaperRepository.favoritesCache.get(materialType);
            if (materialsLiveData == null) {
                // Maps the DAO's favorites for this type through FavoriteMarker, then drops any
                // emission equal to the previous one.
                materialsLiveData = Transformations.distinctUntilChanged(Transformations.map(wallpaperRepository.dao.getFavoritesByType(materialType), FavoriteMarker.INSTANCE));
                // The cache lives in the repository singleton, so later view models for the same
                // type share this stream.
                wallpaperRepository.favoritesCache.put(materialType, materialsLiveData);
            }
            materials.addSource(materialsLiveData,new ListForwardObserver(this));
        } else if (materialType == -2) {
            materials.addSource(GiftManager.getInstance().materialList,new ListForwardObserver(this));
        } else {
            // Type 1 and the other types use the same loader lookup and differ only in the
            // observer that receives the group list.
            if (1 == materialType) {
                RemoteWallpaperGroupLoader group = ContentLoaders.Holder.INSTANCE.getGroupLoader(materialType);
                materials.addSource(group.groupsLiveData, new WallpaperGroupListObserver(this));

            } else {
                RemoteWallpaperGroupLoader group = ContentLoaders.Holder.INSTANCE.getGroupLoader(materialType);
                materials.addSource(group.groupsLiveData, new SelectedGroupObserver(this));
            }
        }
    }
}
