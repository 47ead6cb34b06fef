/*
 * Handles the share button. It reads the stored share count, and while that count is below three
 * it opens a system chooser with text pointing to this app's Play Store page. It then raises the
 * count, adds the coins, updates the shown total and persists it. The count and coins are written
 * right after the chooser is launched, before any app is picked.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.coin.storage.prefs.CoinStorage;
import com.m.integralsystemdome.MainActivity;
import com.m.integralsystemdome.ui.ShareDoneReceiver;

/** "Share" button: shares the app at most 3 times, each share adding {@link #COINS} coins. */
public class ShareClickListener implements View.OnClickListener {
    /** Coins per share, as the button's text states. */
    public static final int COINS = 50;
    private final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int shared = CoinStorage.getInt(activity, "Share_App_Daily_3_KEY", 0);
        // At three stored shares the click does nothing; for example, a stored 2 allows one more
        // share, which stores 3.
        if (shared >= 3) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "Bring you most super cool wallpaper effects."
                + "get it from Google play: https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser tells ShareDoneReceiver which app was picked.
        PendingIntent done = PendingIntent.getBroadcast(activity, 0, new Intent(activity, ShareDoneReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        activity.startActivity(Intent.createChooser(send, "Share", done.getIntentSender()));
        CoinStorage.putInt(activity, "Share_App_Daily_3_KEY", shared + 1);
        activity.coinCount += COINS;
        activity.coinCountView.setText(activity.coinCount + "");
        // The new total is stored as a long under the same key the sign-in handler writes.
        CoinStorage.putLong(activity, "cold_coin_num_key", activity.coinCount);
    }
}
