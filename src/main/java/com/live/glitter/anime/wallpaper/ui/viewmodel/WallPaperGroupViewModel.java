/*
 * Exposes the wallpaper groups for one material type as LiveData. The constructor picks that
 * type's remote group loader and registers the loader's group list as a source of the public
 * mediator. Updates to that list arrive through an observer built with this view model.
 */
package com.live.glitter.anime.wallpaper.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.download.ContentLoaders;
import app.wallpaper.favorite2.RemoteWallpaperGroupLoader;
import app.wallpaper.viewmodel.observers.GroupListForwardObserver;

import com.live.glitter.anime.wallpaper.data.model.WallPaperGroup;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;

import java.util.List;

public class WallPaperGroupViewModel extends AndroidViewModel {

    public final MediatorLiveData<List<WallPaperGroup<? extends WallPaperMaterial>>> groups;

    public final RemoteWallpaperGroupLoader loader;

    public WallPaperGroupViewModel(@NonNull Application application, SavedStateHandle savedStateHandle) {
        super(application);

        groups = new MediatorLiveData<>();

        // A missing material_type argument falls back to type 0.
        Integer type = savedStateHandle.get("material_type");

        int materialType = 0;
        if(type != null) {
            materialType = type;
        }

        loader = ContentLoaders.Holder.INSTANCE.getGroupLoader(materialType);
        // The mediator observes this source only while it has active observers of its own.
        groups.addSource(loader.groupsLiveData, new GroupListForwardObserver(this));
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
