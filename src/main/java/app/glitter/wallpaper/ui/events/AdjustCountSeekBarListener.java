/*
 * Keeps a GlitterAdjustView's countProgress in step with the count slider and, when a drag ends,
 * marks the view adjusted and asks its listener, cast to GlitterAdjustCallback, to sync the
 * preview info.
 */
package app.glitter.wallpaper.ui.events;

import android.widget.SeekBar;

import app.ui.listener.GlitterAdjustCallback;

import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;

// Listens to the count slider.
public class AdjustCountSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final GlitterAdjustView adjustView;

    public AdjustCountSeekBarListener(GlitterAdjustView view) {
        adjustView = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored on every change, including ones set from code where fromUser is false, with no
        // preview sync.
        this.adjustView.countProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        GlitterAdjustView target = adjustView;
        // adjusted is set and the preview synced once per drag.
        target.adjusted = true;
        GlitterAdjustView.GlitterAdjustListener callbackRef = target.listener;
        // The listener may be null, and then only the adjusted flag changes.
        if (callbackRef != null) {
            ((GlitterAdjustCallback) callbackRef).syncPreviewInfo();
        }
    }
}
