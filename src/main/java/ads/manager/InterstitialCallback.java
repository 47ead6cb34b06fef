package ads.manager;

import androidx.annotation.NonNull;

/**
 * Both dismissal and show failure end in callback.b(), so the caller resumes either way; the
 * manager argument is not kept.
 */
public class InterstitialCallback extends b.f.b.c.a.i {
    public final b.f.b.c.a.b_2 callback;

    public InterstitialCallback(InterstitialAdManager manager, b.f.b.c.a.b_2 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void a() {
        if (this.callback != null) {
            this.callback.b();
        }
    }

    @Override
    public void b(@NonNull b.f.b.c.a.a_2 error) {
        if (this.callback != null) {
            this.callback.b();
        }
    }

}
