package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.FavoriteActivity;

/**
 * The favourites screen's back icon: finishes it (BaseActivity.finish may show the back ad first).
 */
public final class FavoriteBackListener implements View.OnClickListener {
    public final FavoriteActivity activity;

    public FavoriteBackListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
