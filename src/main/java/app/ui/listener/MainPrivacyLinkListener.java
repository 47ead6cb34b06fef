/*
 * Starts a view intent on the privacy policy address from the string resources and lets the system
 * pick the app that opens it.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

/**
 * The drawer's privacy item: opens the privacy policy in a browser.
 */
public final class MainPrivacyLinkListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainPrivacyLinkListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as no app that can handle the intent, is swallowed, so the tap does
        // nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
        } catch (Exception ignored) {
            // no browser
        }
    }
}
