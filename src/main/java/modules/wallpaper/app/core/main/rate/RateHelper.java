package modules.wallpaper.app.core.main.rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.live.glitter.anime.wallpaper.R;

/**
 * The rate prompt: asks once, and from then on show() answers false so the caller goes on with its
 * own flow. onExit asks on the way out; cancelable lets a tap outside close it.
 */
public final class RateHelper {

    public final boolean onExit;
    public final boolean cancelable;

    public RateHelper(boolean onExit, boolean cancelable) {
        this.onExit = onExit;
        this.cancelable = cancelable;
    }

    /** Shows the prompt unless it was shown before; true when it shows. */
    public boolean show(final Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("rate_helper", Context.MODE_PRIVATE);
        if (prefs.getBoolean("asked", false)) {
            return false;
        }
        prefs.edit().putBoolean("asked", true).apply();
        new AlertDialog.Builder(activity)
                .setMessage(onExit ? R.string.rate_message_exit : R.string.rate_message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> openStore(activity))
                .setNegativeButton(R.string.rate_later, null)
                .show();
        return true;
    }

    /** The app's page in the store. */
    public static void openStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception ignored) {
            // no store app
        }
    }
}
