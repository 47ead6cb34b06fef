/*
 * Opens the toggle panel: it resets the tab selection, marks the fourth tab image selected, and
 * adds the toggle panel's root view to the shared frame container.
 */
package app.glitter.wallpaper.ui.events;

import android.view.View;

import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;

// 打开开关面板的点击事件
public final class AdjustTogglePanelOpenListener implements View.OnClickListener {
    public final GlitterAdjustView adjustView;

    public AdjustTogglePanelOpenListener(GlitterAdjustView adjustView) {
        this.adjustView = adjustView;
    }

    @Override
    public void onClick(View v) {
        GlitterAdjustView target = adjustView;
        target.resetSelection();
        target.adjustBinding.fourthImage.setSelected(true);
        target.adjustBinding.frameContainer.addView(target.toggleBinding.getRoot());
    }
}
