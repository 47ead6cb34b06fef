package app.ui.listener;

import androidx.lifecycle.Observer;

import app.gift.daily.GiftManager;

import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;
import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.DailyGiftReceiveDialog;

/**
 * Offers the current daily gift on the home screen: the receive dialog shows when a gift exists and
 * can be claimed now (state 0), at most once per launch.
 */
public final class MainGiftObserver implements Observer<WallPaperMaterial> {

    /**
     * Static, so a recreated home screen in the same launch does not show the dialog again.
     */
    public static boolean shown;

    public final MainActivity activity;

    public MainGiftObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WallPaperMaterial material) {
        if (shown || material == null || GiftManager.getInstance().nextRefreshTime() != 0) {
            return;
        }
        shown = true;
        DailyGiftReceiveDialog.DailyGiftReceiveDialogBuilder builder =
                new DailyGiftReceiveDialog.DailyGiftReceiveDialogBuilder(activity, material);
        builder.listener = new MainActivityCallback(activity);
        builder.show();
    }
}
