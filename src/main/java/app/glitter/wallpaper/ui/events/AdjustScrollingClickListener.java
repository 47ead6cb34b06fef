/*
 * Flips the scrolling option when its icon is clicked, taking the icon's current selected state as
 * the source of truth, then marks the view adjusted and asks the listener, if any, to sync the
 * preview.
 */
package app.glitter.wallpaper.ui.events;

import android.view.View;

import app.ui.listener.GlitterAdjustCallback;

import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;

// 切换图标选中状态的点击事件
public final class AdjustScrollingClickListener implements View.OnClickListener {
    public final GlitterAdjustView adjustView;

    public AdjustScrollingClickListener(GlitterAdjustView adjustView) {
        this.adjustView = adjustView;
    }

    @Override
    public void onClick(View v) {
        GlitterAdjustView target = adjustView;
        target.adjusted = true;
        // Example: an unselected icon gives nextState true, so scrolling turns on.
        boolean nextState = !target.toggleBinding.label.isSelected();
        // scrolling and the icon's selected state are kept equal.
        target.scrolling = nextState;
        target.toggleBinding.label.setSelected(nextState);
        GlitterAdjustView.GlitterAdjustListener callback = target.listener;
        if (callback != null) {
            ((GlitterAdjustCallback) callback).syncPreviewInfo();
        }
    }
}
