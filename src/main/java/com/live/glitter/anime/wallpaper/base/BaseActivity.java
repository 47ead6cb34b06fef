/*
 * Base screen that inflates a view binding in onCreate, then calls initView and initData, and on
 * finish may show a back-navigation ad before it actually closes. Subclasses opt in by returning
 * non-empty keys from getBackAdKey and getResumeKey. onStart and onResume share application-wide
 * flags: a return from background that is not an activity result sets needsReload, and the next
 * onResume clears it and shows an app-open ad if a resume key exists. finishInternal does the real
 * close, either directly or from the ad's onClosed callback.
 */
package com.live.glitter.anime.wallpaper.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.wallpaper.base.ActivityContextProvider;
import app.wallpaper.base.DelayedPostHelper;
import app.wallpaper.base.HandlerPoster;

import com.ads.sdk.core.listener.AdCallback;
import com.live.glitter.anime.wallpaper.util.ad.AdManager;
import com.live.glitter.anime.wallpaper.util.ad.ConfigUtils;

import com.live.glitter.anime.wallpaper.app.WallGlitterApplication;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements HandlerPoster, ActivityContextProvider {

    /**
     * Set in onCreate from createBinding, so it is null before that.
     */
    public T binding;

    /**
     * Set only in onStart and cleared by the next onResume, so the app-open ad runs at most once
     * per foreground return.
     */
    public boolean needsReload;

    /**
     * True between onResume and onPause.
     */
    public boolean resumed;

    /**
     * Closes at once when there is no back-ad key, a config flag is off, the ad reports it was not
     * shown, or anything throws; otherwise closing waits for the ad's onClosed.
     */
    @Override
    @CallSuper
    public void finish() {
        try {
            String backAdKey = getBackAdKey();
            if (!TextUtils.isEmpty(backAdKey)){
               if (ConfigUtils.isFlagEnabled("mw_as_js","back_as")){
                   if (ConfigUtils.isSwitchOn("back_st")){
                       // A true return defers closing to onClosed; a false return closes right
                       // away.
                       if ( AdManager.getInstance().show(this,new AdCallback(){
                           @Override
                           public void onClosed() {
                               finishInternal();
                           }
                       },backAdKey)){
                       }else {
                           finishInternal();
                       }
                   }else {
                       boolean  adShown = AdManager.getInstance().show(this,new AdCallback(){
                           @Override
                           public void onClosed() {
                               finishInternal();
                           }
                       },backAdKey);
                       if (!adShown && adShown){
                           new Handler().postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   finishInternal();
                               }
                           },2000);
                       }
                       if (!adShown){
                           finishInternal();
                       }
                   }
               }else {
                   finishInternal();
               }
            }else {
                finishInternal();
            }
        }catch (Exception e){
            // Any exception in the ad path still closes the screen, so going back never gets
            // stuck.
            finishInternal();
        }
    }

    /**
     * Calls the framework finish directly and skips the ad logic in finish; ad callbacks and
     * subclasses use it to close.
     */
    @CallSuper
    public void finishInternal(){
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks the coming onStart as a return from a launched activity, so it is not counted as a
        // return from background.
        WallGlitterApplication.isFromActivityResult = true;
    }

    /**
     * Empty by default, which turns off the app-open ad on resume; override with a key to turn it
     * on.
     */
    public String getResumeKey(){
        return "";
    }

    /**
     * Empty by default, which makes finish close without any ad.
     */
    public String getBackAdKey(){
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getClass().getSimpleName();
        getWindow().addFlags(
                /** 禁止后台截屏 --> */ WindowManager.LayoutParams.FLAG_SECURE);
        // The binding must exist before setContentView and before initView and initData, which may
        // read it.
        binding = createBinding();
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    @NonNull
    public abstract T createBinding();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (needsReload) {
            needsReload = false;
            // Any exception from the ad call is ignored so that resume carries on.
            if (!TextUtils.isEmpty(getResumeKey())){
                try {
                    WallGlitterApplication.showAppOpenAd();
                }catch (Exception e){
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: coming back from background with no pending result gives needsReload true;
        // returning from a result gives false even when isFromBackground is set.
        if (!WallGlitterApplication.isFromActivityResult && WallGlitterApplication.isFromBackground){
            needsReload = true;
        }else {
            needsReload = false;
        }
        // Both flags are reset on each start, so they only describe the transition that just
        // happened.
        WallGlitterApplication.isFromBackground = false;
        WallGlitterApplication.isFromActivityResult = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean postAtTime(Runnable r, long uptimeMillis) {
        // Passes this activity, the runnable and uptimeMillis unchanged to the helper and returns
        // its result.
        return DelayedPostHelper.postDelayed(this, r, uptimeMillis);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
