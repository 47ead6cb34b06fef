package app.glitter.wallpaper.ui.events;

import android.widget.CompoundButton;

import app.ui.listener.GlitterAdjustCallback;

import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;

// Listens to the auto-detect switch.
public final class AdjustAutoDetectToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final GlitterAdjustView adjustView;

    public AdjustAutoDetectToggleListener(GlitterAdjustView adjustView) {
        this.adjustView = adjustView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        GlitterAdjustView target = adjustView;
        // adjusted is set on every adjustment, as in the other adjust listeners.
        target.adjusted = true;
        target.autoDetect = checked;
        target.toggleBinding.firstCheckBox.setChecked(checked);
        // The texture and invert switches are usable only while auto-detect is on; their checked
        // states are left unchanged.
        target.toggleBinding.thirdCheckBox.setEnabled(target.autoDetect);
        target.toggleBinding.secondCheckBox.setEnabled(target.autoDetect);
        GlitterAdjustView.GlitterAdjustListener callback = target.listener;
        // The listener may be null; otherwise it must be a GlitterAdjustCallback or the cast
        // throws.
        if (callback != null) {
            ((GlitterAdjustCallback) callback).syncPreviewInfo();
        }
    }
}
