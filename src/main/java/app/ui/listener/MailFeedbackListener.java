package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

/**
 * The drawer's feedback item: a mail to the feedback address.
 */
public final class MailFeedbackListener implements View.OnClickListener {
    public final MainActivity activity;

    public MailFeedbackListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mail addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // startActivity throws when nothing handles the intent, and catching that keeps a click on
        // the feedback item from crashing the screen.
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
            // no mail app
        }
    }
}
