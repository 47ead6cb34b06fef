/*
 * A lock-screen activity shown above the keyguard. It plays the selected wallpaper in videoView
 * until the user slides the custom slider, which finishes it. onStart and onResume both finish it
 * as soon as the keyguard reports it is not in restricted input mode. For wallpaper types 1 and 2,
 * a SensorController feeds sensor events to videoView. That controller is resumed in onStart,
 * paused in onStop, and paused and dropped in onDestroy.
 */
package com.live.glitter.anime.wallpaper.ui.activity;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.glitter.live.core.service.gl.sensor.SensorController;
import app.wallpaper.clock.config.WallpaperSettings;
import app.wallpaper.util.AppUtils;

import com.live.glitter.anime.wallpaper.app.WallGlitterApplication;
import com.live.glitter.anime.wallpaper.base.BaseActivity;
import com.live.glitter.anime.wallpaper.databinding.ActivityLiveLockBinding;
import com.live.glitter.anime.wallpaper.views.LockerSliderView;

public class LiveLockActivity extends BaseActivity implements SensorController.Callback {
    /**
     * This static flag is shared by all instances. It becomes true in initView and false in
     * finish, so it reflects the last instance to do either.
     */
    public static boolean isLocked = false;
    public WallpaperSettings localWallpaper;
    
    @Override
    public void finish() {
        super.finish();
        // It is cleared after super.finish. Every exit path in this class goes through finish,
        // whether from the slider, onStart or onResume.
        isLocked = false;
    }
    
    /**
     * Events come from the SensorController that was created with this activity as its callback.
     * Each one is handed to videoView unchanged.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        ((ActivityLiveLockBinding) binding).videoView.setSensorEvent(event);
    }
    
    public SensorController sensorController;
    
    @NonNull
    @Override
    public ViewBinding createBinding() {
        return ActivityLiveLockBinding.inflate(getLayoutInflater());
    }
    
    @Override
    public void initData() {
    
    }
    
    @Override
    public void initView() {
        isLocked = true;
        // setShowWhenLocked exists from API 27. Earlier releases get the same effect through the
        // window flag.
        if (Build.VERSION.SDK_INT < 27) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            setShowWhenLocked(true);
        }
        // This can be null, or can have an empty path. The check below handles both.
        localWallpaper = AppConfigViewModel.SingletonHolder.INSTANCE.getSelectedWallpaper();
        AppUtils.tintStatusBar(this, 0);
        ((ActivityLiveLockBinding) binding).customSlider.setListener(new LockerSliderView.LockerSliderListener() {
            @Override
            public void onSlided() {
                // Only a completed slide does anything; the other slider callbacks are left empty.
                // finishing here also clears isLocked.
                finish();
            }
            
            @Override
            public void onTriggered() {
            }
            
            @Override
            public void onCanceled() {
            }
            
            @Override
            public void onStarted() {
            }
            
            @Override
            public void onProgress(float x) {
            }
            
            @Override
            public void onLock() {
            
            }
        });
       
        // With no wallpaper or an empty path, no sensor tracker is created, so sensorController stays
        // null for the rest of this instance.
        if (localWallpaper == null || TextUtils.isEmpty(localWallpaper.path)) {
            // no local wallpaper: show the system wallpaper behind the lock screen
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            ((ActivityLiveLockBinding) binding).customSlider.applyDefaultStyle();
            return;
        }
        // Only types 1 and 2 get sensor input. Other types play without a controller, so
        // sensorController stays null.
        if (localWallpaper.type == 1 || localWallpaper.type == 2) {
            // The controller is not started here; onStart resumes it once the activity is visible.
            sensorController = new SensorController(getApplicationContext(), this, 60);
        }
        ((ActivityLiveLockBinding) binding).videoView.setLocalWallpaperPath(localWallpaper);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ActivityLiveLockBinding) binding).videoView.releaseRenderer();
        if (sensorController != null) {
            // Pausing before dropping the reference stops sensor delivery. After that, the null
            // checks in onStart and onStop skip the controller.
            sensorController.pause();
            sensorController = null;
        }
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // If the application holds no KeyguardManager, the activity stays open.
        KeyguardManager keyguardManager = WallGlitterApplication.instance.keyguardManager;
        // A keyguard that is not in restricted input mode means the device is unlocked, so there
        // is nothing left to cover.
        if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            finish();
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        KeyguardManager keyguardManager = WallGlitterApplication.instance.keyguardManager;
        // The return skips restarting the preview and the sensors for an activity that is already
        // closing.
        if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            finish();
            return;
        }
        ((ActivityLiveLockBinding) binding).videoView.updatePreview(false);
        if (sensorController != null) {
            sensorController.resume();
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        ((ActivityLiveLockBinding) binding).videoView.stopPreview();
        if (sensorController != null) {
            sensorController.pause();
        }
    }
}
