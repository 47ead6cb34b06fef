package b.g.b;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Forwards its own lifecycle callbacks to the object in m. While m is null, every callback does
 * only the superclass work.
 */
public final class m extends Fragment {
    public i m;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        i immersionBar = this.m;
        if (immersionBar != null) {
            getResources().getConfiguration();
            g_2 barParams = immersionBar.m;
            if (barParams != null && barParams.D) {
                Objects.requireNonNull(barParams.x);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        i immersionBar = this.m;
        if (immersionBar != null) {
            immersionBar.c();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        i immersionBar = this.m;
        if (immersionBar != null) {
            immersionBar.b();
            // Cleared after b() so that any callback arriving after destroy finds null and
            // forwards nothing.
            this.m = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        i immersionBar = this.m;
        if (immersionBar != null) {
            immersionBar.a(newConfig);
        }
    }
}
