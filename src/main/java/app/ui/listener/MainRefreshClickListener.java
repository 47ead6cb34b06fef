package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

/**
 * The title bar's icon: opens or closes the drawer.
 */
public final class MainRefreshClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRefreshClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleDrawer();
    }
}
