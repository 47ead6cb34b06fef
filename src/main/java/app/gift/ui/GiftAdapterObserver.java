package app.gift.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.databinding.FragmentMainGiftBinding;
import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

import java.util.List;

/**
 * Switches the empty view and the refresh state based on the history list, then submits the list
 * to the adapter.
 */
public final class GiftAdapterObserver implements Observer {

    public final GiftHomeFragment fragment;

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        ((FragmentMainGiftBinding) fragment.binding).refreshLayout.finishRefresh();
        // A non-empty history hides the empty view.
        if (list != null && list.size() > 0) {
            FragmentMainGiftBinding binding = (FragmentMainGiftBinding) fragment.binding;
            binding.refreshLayout.setEnableRefresh(false);
            binding.emptyView.setVisibility(View.GONE);
        } else {
            ((FragmentMainGiftBinding) fragment.binding).emptyView.setVisibility(View.VISIBLE);
            // An empty history with a current gift means nothing has been claimed yet, so it gets
            // its own title and no message. A null list or no gift shows the other title and
            // message and enables pull-to-refresh.
            if (list != null && fragment.currentMaterial != null) {
                FragmentMainGiftBinding binding = (FragmentMainGiftBinding) fragment.binding;
                binding.refreshLayout.setEnableRefresh(false);
                binding.emptyTitle.setText(R.string.gift_empty_unclaimed);
                binding.emptyMessage.setText("");
            } else {
                FragmentMainGiftBinding binding = (FragmentMainGiftBinding) fragment.binding;
                binding.refreshLayout.setEnableRefresh(true);
                binding.emptyTitle.setText(R.string.empty_title_no_data);
                binding.emptyMessage.setText(R.string.empty_message_no_data);
            }
        }
        // updateGiftState runs before submitList.
        fragment.updateGiftState();
        fragment.adapter.differ.submitList(list);
    }

    public GiftAdapterObserver(final GiftHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
