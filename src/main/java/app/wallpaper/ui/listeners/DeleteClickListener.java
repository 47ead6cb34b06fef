/*
 * Click handler for a list row's delete control. It clears the stored crop path only when
 * WallPaperListAdapter.isAddButton accepts the row.
 */
package app.wallpaper.ui.listeners;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperListAdapter;

public class DeleteClickListener implements View.OnClickListener {
    public final WallPaperListAdapter.MyViewHolder holder;
    public final int position;
    public final WallPaperMaterial material;

    /**
     * The position and material are fixed when the listener is built; they are not re-read at
     * click time.
     */
    public DeleteClickListener(WallPaperListAdapter.MyViewHolder holder, int position, WallPaperMaterial material) {
        this.holder = holder;
        this.position = position;
        this.material = material;
    }

    @Override
    public void onClick(View v) {
        if (WallPaperListAdapter.isAddButton(holder.adapter, position, material)) {
            holder.adapter.configProvider.setCropPath(null);
            // notifyDataSetChanged rebinds every row after the path is cleared.
            holder.adapter.notifyDataSetChanged();
            ToastUtils.showShort("Deleted successfully");
        }
    }
}
