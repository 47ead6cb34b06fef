package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperGlitterDetailNoAnimActivity;

import java.util.HashMap;
import java.util.Map;

import app.wallpaper.clock.config.WallpaperDefaults;

/**
 * Cancel on the glitter adjust screen. It closes without saving or setting a result.
 */
public final class GlitterCancelClickListener implements View.OnClickListener {
    public final WallpaperGlitterDetailNoAnimActivity activity;

    public GlitterCancelClickListener(final WallpaperGlitterDetailNoAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Values are copied back into the preview info only when toggleOff is set. Otherwise, the
        // preview info is left as it is.
        if (activity.binding.adjustView.toggleOff) {
            final WallpaperDefaults info = activity.binding.previewView.getPreviewWallpaperInfo();
            info.useInvert = activity.binding.adjustView.densitySelected;
            info.autoDetect = activity.binding.adjustView.adjustEnabled;
            info.useTexture = activity.binding.adjustView.sizeSelected;
            info.sizeProgress = activity.binding.adjustView.densityValue;
            info.speedProgress = activity.binding.adjustView.speedValue;
            info.countProgress = activity.binding.adjustView.sizeValue;
            info.scrolling = activity.binding.adjustView.speedSelected;
        }
        // Parameters record the adjust-view values with mode "cancel", using the same keys as
        // confirm.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("name", activity.material.getName());
        mapParams.put("mode", "cancel");
        mapParams.put("isInvert", String.valueOf(activity.binding.adjustView.densitySelected));
        mapParams.put("isAutoDetect", String.valueOf(activity.binding.adjustView.adjustEnabled));
        mapParams.put("isUseTexture", String.valueOf(activity.binding.adjustView.sizeSelected));
        mapParams.put("sizeProgress", String.valueOf(activity.binding.adjustView.densityValue));
        mapParams.put("speedProgress", String.valueOf(activity.binding.adjustView.speedValue));
        mapParams.put("countProgress", String.valueOf(activity.binding.adjustView.sizeValue));
        mapParams.put("use3d", String.valueOf(activity.binding.adjustView.speedSelected));
        activity.finish();
    }
}
