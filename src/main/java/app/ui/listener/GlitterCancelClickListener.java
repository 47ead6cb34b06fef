/*
 * Dismisses the glitter adjustment screen. When the adjust view reports that it was adjusted, the
 * preview's wallpaper info is reset to the starting values the adjust view recorded. This undoes
 * what GlitterAdjustCallback copied in while the user was adjusting, and then the activity
 * finishes.
 */
package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperGlitterDetailNoAnimActivity;

import java.util.HashMap;
import java.util.Map;

import app.wallpaper.clock.config.WallpaperDefaults;

public final class GlitterCancelClickListener implements View.OnClickListener {
    public final WallpaperGlitterDetailNoAnimActivity activity;

    public GlitterCancelClickListener(final WallpaperGlitterDetailNoAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Values are copied back into the preview info only when adjusted is set. Otherwise, the
        // preview info is left as it is.
        if (activity.binding.adjustView.adjusted) {
            // These are the same seven fields that GlitterAdjustCallback writes. A field added
            // there needs a matching initial value restored here, or cancelling would keep that
            // change.
            final WallpaperDefaults info = activity.binding.previewView.getPreviewWallpaperInfo();
            info.useInvert = activity.binding.adjustView.initialUseInvert;
            info.autoDetect = activity.binding.adjustView.initialAutoDetect;
            info.useTexture = activity.binding.adjustView.initialUseTexture;
            info.sizeProgress = activity.binding.adjustView.initialSizeProgress;
            info.speedProgress = activity.binding.adjustView.initialSpeedProgress;
            info.countProgress = activity.binding.adjustView.initialCountProgress;
            info.scrolling = activity.binding.adjustView.initialScrolling;
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("name", activity.material.getName());
        mapParams.put("mode", "cancel");
        mapParams.put("isInvert", String.valueOf(activity.binding.adjustView.initialUseInvert));
        mapParams.put("isAutoDetect", String.valueOf(activity.binding.adjustView.initialAutoDetect));
        mapParams.put("isUseTexture", String.valueOf(activity.binding.adjustView.initialUseTexture));
        mapParams.put("sizeProgress", String.valueOf(activity.binding.adjustView.initialSizeProgress));
        mapParams.put("speedProgress", String.valueOf(activity.binding.adjustView.initialSpeedProgress));
        mapParams.put("countProgress", String.valueOf(activity.binding.adjustView.initialCountProgress));
        mapParams.put("use3d", String.valueOf(activity.binding.adjustView.initialScrolling));
        // No setResult call is made here, unlike GlitterConfirmClickListener, which reports
        // RESULT_OK.
        activity.finish();
    }
}
