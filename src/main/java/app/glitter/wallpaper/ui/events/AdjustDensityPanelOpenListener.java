/*
 * Opens the density panel: it resets the tab selection, marks the first tab image selected, and
 * adds the density panel's root view to the shared frame container.
 */
package app.glitter.wallpaper.ui.events;

import android.view.View;

import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;

// 打开密度面板的点击事件
public final class AdjustDensityPanelOpenListener implements View.OnClickListener {
    public final GlitterAdjustView adjustView;

    public AdjustDensityPanelOpenListener(GlitterAdjustView adjustView) {
        this.adjustView = adjustView;
    }

    @Override
    public void onClick(View v) {
        GlitterAdjustView target = adjustView;
        target.resetSelection();
        target.adjustBinding.firstImage.setSelected(true);
        target.adjustBinding.frameContainer.addView(target.densityBinding.getRoot());
    }
}
