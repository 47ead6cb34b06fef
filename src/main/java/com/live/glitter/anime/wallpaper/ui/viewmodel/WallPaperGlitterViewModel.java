/*
 * Reads the material type, group index and favorite flag from the saved state, replacing each
 * missing value with 0, 0 or false. It also looks up the shared wallpaper repository and app
 * config singletons.
 */
package com.live.glitter.anime.wallpaper.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.favorite2.WallpaperRepository;

public class WallPaperGlitterViewModel extends AndroidViewModel {

    public WallPaperGlitterViewModel(@NonNull Application application, @NonNull SavedStateHandle savedStateHandle) {
        super(application);


        Integer type = savedStateHandle.get("material_type");
        Integer groupIndex = savedStateHandle.get("material_group_index");
        Boolean favorite = savedStateHandle.get("is_favorite");


        // An absent key comes back as null, so each value is unboxed only after the null check,
        // and the default is kept otherwise.
        int materialType = 0;
        if(type != null) {
            materialType = type;
        }

        int groupIdx = 0;
        if(groupIndex != null) {
            groupIdx = groupIndex;
        }

        boolean isFavorite = false;
        if(favorite != null) {
            isFavorite = favorite;
        }

        final WallpaperRepository repository = WallpaperRepository.getInstance();
        final AppConfigViewModel config = AppConfigViewModel.SingletonHolder.INSTANCE;


    }
}
