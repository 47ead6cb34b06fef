package app.wallpaper.ui.fragment.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.databinding.FragmentWallpaperGroupBinding;
import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperGroupAdapter;
import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperGroupFragment;

import java.util.List;

import app.wallpaper.config.WallpaperPaths;

public final class WallpaperGroupObserver implements Observer {
    public final WallpaperGroupFragment fragment;

    public WallpaperGroupObserver(WallpaperGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        ((FragmentWallpaperGroupBinding) fragment.binding).refreshLayout.finishRefresh();
        if (list.size() > 0) {
            // The groups are set before the adapter is attached, so the pager and the tabs read
            // them. The adapter is reattached only when a different one or none is set, so the
            // pager isn't reset on every emission.
            fragment.adapter.groups = list;
            if (fragment.adapter != ((FragmentWallpaperGroupBinding) fragment.binding).viewPager.getAdapter()) {
                ((FragmentWallpaperGroupBinding) fragment.binding).viewPager.setAdapter(fragment.adapter);
            }
            // A non-empty result ends loading, so both flags are cleared.
            WallpaperPaths.isRemoteReady = false;
            WallpaperPaths.isCropReady = false;
            FragmentWallpaperGroupBinding binding = (FragmentWallpaperGroupBinding) fragment.binding;
            binding.refreshLayout.setEnableRefresh(false);
            binding.group.setVisibility(View.GONE);
        } else {
            ((FragmentWallpaperGroupBinding) fragment.binding).viewPager.setAdapter(null);
            // isCropReady is set only if a cache-path load has started; then the next load goes to
            // the network.
            if (WallpaperPaths.isRemoteReady) {
                WallpaperPaths.isCropReady = true;
            }
            FragmentWallpaperGroupBinding binding = (FragmentWallpaperGroupBinding) fragment.binding;
            // Pull to refresh is on exactly when the empty layout is shown.
            binding.refreshLayout.setEnableRefresh(true);
            binding.group.setVisibility(View.VISIBLE);
            ((FragmentWallpaperGroupBinding) fragment.binding).titleText.setText(R.string.empty_title_no_data);
            ((FragmentWallpaperGroupBinding) fragment.binding).subtitleText.setText(R.string.empty_message_no_data);
        }
        // The adapter data is replaced in both branches, so an empty list also clears stale
        // groups.
        WallPaperGroupAdapter adapter = fragment.adapter;
        adapter.groups = list;
        adapter.notifyDataSetChanged();
        // The tabs are rebuilt by notifyDataSetChanged, so their views are set after it.
        fragment.setupTabs();
        ((FragmentWallpaperGroupBinding) fragment.binding).contentView.setVisibility(View.GONE);
    }
}
