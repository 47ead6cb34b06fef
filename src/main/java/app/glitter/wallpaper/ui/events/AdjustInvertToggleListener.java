package app.glitter.wallpaper.ui.events;

import android.widget.CompoundButton;

import app.ui.listener.GlitterAdjustCallback;

import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;

// Listens to the invert switch.
public final class AdjustInvertToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final GlitterAdjustView adjustView;

    public AdjustInvertToggleListener(GlitterAdjustView adjustView) {
        this.adjustView = adjustView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        GlitterAdjustView target = adjustView;
        // adjusted is set on every adjustment, as in the other adjust listeners.
        target.adjusted = true;
        target.useInvert = checked;
        // Mirrors the checked state onto the invert check box in the toggle panel.
        target.toggleBinding.secondCheckBox.setChecked(checked);
        GlitterAdjustView.GlitterAdjustListener callback = target.listener;
        // The listener may be null; otherwise it must be a GlitterAdjustCallback or the cast
        // throws.
        if (callback != null) {
            ((GlitterAdjustCallback) callback).syncPreviewInfo();
        }
    }
}
