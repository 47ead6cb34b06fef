/*
 * Row click handler that maps the holder's current adapter position to a data position and passes
 * it, with the item at that position, to the adapter's item listener.
 */
package app.wallpaper.ui.listeners;

import android.view.View;

import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperListAdapter;

public final class ItemClickListener implements View.OnClickListener {

    public final WallPaperListAdapter.MyViewHolder holder;

    public ItemClickListener(WallPaperListAdapter.MyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.itemClickListener != null) {
            // The position is read at click time; results outside the differ's current list, such
            // as negatives, are dropped.
            int position = holder.toDataPosition(holder.getAdapterPosition());
            int itemCount = holder.adapter.differ.getCurrentList().size();
            if (position < 0 || position >= itemCount) return;
            holder.adapter.itemClickListener.onItemSelected(
                    position, (WallPaperMaterial) holder.adapter.differ.getCurrentList().get(position));
        }
    }
}
