/*
 * Starts the favourites screen from the home activity the listener was built with.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.FavoriteActivity;
import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

/**
 * The drawer's favourites item: opens the favourites screen.
 */
public final class MainFavoriteClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainFavoriteClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The home screen is left running underneath, since nothing here finishes it.
        activity.startActivity(new Intent(activity, FavoriteActivity.class));
    }
}
