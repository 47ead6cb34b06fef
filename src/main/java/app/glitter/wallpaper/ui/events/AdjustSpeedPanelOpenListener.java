/*
 * Opens the speed panel: it resets the tab selection, marks the third tab image selected, and adds
 * the speed panel's root view to the shared frame container.
 */
package app.glitter.wallpaper.ui.events;

import android.view.View;

import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;

// 打开速度面板的点击事件
public final class AdjustSpeedPanelOpenListener implements View.OnClickListener {
    public final GlitterAdjustView adjustView;

    public AdjustSpeedPanelOpenListener(GlitterAdjustView adjustView) {
        this.adjustView = adjustView;
    }

    @Override
    public void onClick(View v) {
        GlitterAdjustView target = adjustView;
        target.resetSelection();
        target.adjustBinding.thirdImage.setSelected(true);
        target.adjustBinding.frameContainer.addView(target.speedBinding.getRoot());
    }
}
