/*
 * Accepts the glitter adjustment: it saves the preview settings, reports RESULT_OK to the caller
 * and closes the screen.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperGlitterDetailNoAnimActivity;

import java.util.HashMap;
import java.util.Map;

import app.wallpaper.clock.config.WallpaperSettings;

public final class GlitterConfirmClickListener implements View.OnClickListener {
    public final WallpaperGlitterDetailNoAnimActivity activity;

    public GlitterConfirmClickListener(final WallpaperGlitterDetailNoAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("name", activity.material.getName());
        mapParams.put("mode", "confirm");
        mapParams.put("isInvert", String.valueOf(activity.binding.adjustView.useInvert));
        mapParams.put("isAutoDetect", String.valueOf(activity.binding.adjustView.autoDetect));
        mapParams.put("isUseTexture", String.valueOf(activity.binding.adjustView.useTexture));
        mapParams.put("sizeProgress", String.valueOf(activity.binding.adjustView.sizeProgress));
        mapParams.put("speedProgress", String.valueOf(activity.binding.adjustView.speedProgress));
        mapParams.put("countProgress", String.valueOf(activity.binding.adjustView.countProgress));
        mapParams.put("use3d", String.valueOf(activity.binding.adjustView.scrolling));
        // Nothing is copied from the adjust view here; save() persists whatever the preview
        // settings object already holds.
        WallpaperSettings.getPreviewSettings().save();
        // The result is set before finish() so that the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
