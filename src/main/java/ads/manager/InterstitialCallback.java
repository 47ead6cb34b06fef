package ads.manager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both dismissal and show failure end in callback.onAdClosed(), so the caller resumes either way; the
 * manager argument is not kept.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    public final AdListener callback;

    public InterstitialCallback(InterstitialAdManager manager, AdListener callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (this.callback != null) {
            this.callback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
        if (this.callback != null) {
            this.callback.onAdClosed();
        }
    }

}
