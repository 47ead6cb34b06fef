package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

/**
 * The title bar's icon: opens or closes the drawer.
 */
public final class MainDrawerToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDrawerToggleListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleDrawer();
    }
}
