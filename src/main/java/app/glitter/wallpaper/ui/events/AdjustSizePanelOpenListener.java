/*
 * Opens the size panel: it resets the tab selection, marks the second tab image selected, and adds
 * the size panel's root view to the shared frame container.
 */
package app.glitter.wallpaper.ui.events;

import android.view.View;

import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;

// 打开尺寸选择面板的点击事件
public final class AdjustSizePanelOpenListener implements View.OnClickListener {
    public final GlitterAdjustView adjustView;

    public AdjustSizePanelOpenListener(GlitterAdjustView adjustView) {
        this.adjustView = adjustView;
    }

    @Override
    public void onClick(View v) {
        GlitterAdjustView target = adjustView;
        target.resetSelection();
        target.adjustBinding.secondImage.setSelected(true);
        target.adjustBinding.frameContainer.addView(target.sizeBinding.getRoot());
    }
}
