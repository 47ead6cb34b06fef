package app.wallpaper.ui.fragment.observers;

import android.view.View;

import androidx.lifecycle.Observer;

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
        ((FragmentWallpaperGroupBinding) fragment.binding).refreshLayout.i();
        if (list.size() > 0) {
            // groupAdapter is reattached only when a different adapter or none is set, so the
            // RecyclerView isn't reset on every emission.
            if (fragment.groupAdapter != ((FragmentWallpaperGroupBinding) fragment.binding).recyclerView.getAdapter()) {
                ((FragmentWallpaperGroupBinding) fragment.binding).recyclerView.setAdapter(fragment.groupAdapter);
            }
            // A non-empty result ends loading, so both flags are cleared.
            WallpaperPaths.isLoading = false;
            WallpaperPaths.isEmptyResult = false;
            FragmentWallpaperGroupBinding binding = (FragmentWallpaperGroupBinding) fragment.binding;
            binding.refreshLayout.R_2 = false;
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            ((FragmentWallpaperGroupBinding) fragment.binding).recyclerView.setAdapter(null);
            // isEmptyResult is set only if a load was in progress; an empty emission while idle
            // leaves it unchanged.
            if (WallpaperPaths.isLoading) {
                WallpaperPaths.isEmptyResult = true;
            }
            FragmentWallpaperGroupBinding binding = (FragmentWallpaperGroupBinding) fragment.binding;
            // R_2 on the refresh layout is true exactly when the empty layout is shown.
            binding.refreshLayout.R_2 = true;
            binding.emptyLayout.setVisibility(View.VISIBLE);
            ((FragmentWallpaperGroupBinding) fragment.binding).emptyTitle.setText(2131755093);
            ((FragmentWallpaperGroupBinding) fragment.binding).emptyMessage.setText(2131755246);
        }
        // The adapter data is replaced in both branches, so an empty list also clears stale
        // groups.
        WallPaperGroupAdapter adapter = fragment.groupAdapter;
        adapter.data = list;
        adapter.notifyDataSetChanged();
        ((FragmentWallpaperGroupBinding) fragment.binding).loadingView.setVisibility(View.GONE);
    }
}
