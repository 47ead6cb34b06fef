/*
 * Gets the app config holder and GiftManager.getInstance() once in its constructor and exposes
 * them as final fields, which GiftHomeFragment observes and calls.
 */
package com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.wallpaper.config.AppConfigViewModel;
import app.gift.daily.GiftManager;

public class GiftViewModel extends AndroidViewModel {
    public final AppConfigViewModel config;
    public final GiftManager giftManager;

    public GiftViewModel(@NonNull Application application) {
        super(application);
        config = AppConfigViewModel.SingletonHolder.INSTANCE;
        giftManager = GiftManager.getInstance();
    }
}
