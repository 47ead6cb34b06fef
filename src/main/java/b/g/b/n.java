package b.g.b;

import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gyf.immersionbar.SupportRequestManagerFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Removes an entry when a message arrives: what 1 removes from o, keyed by a platform
 * FragmentManager, and what 2 removes from p, keyed by an androidx one. Any other what returns
 * false.
 */
public class n implements Handler.Callback {
    public String m = g_2.class.getName();

    public final Map<FragmentManager, m> o = new HashMap();
    public final Map<androidx.fragment.app.FragmentManager, SupportRequestManagerFragment> p =
            new HashMap();
    public Handler n;

    /**
     * a is created when this nested class is first used, not when n loads.
     */
    public static class b_2 {
        public static final n a = new n();
    }

    public n() {
        // Bound to the main looper, so handleMessage and its map removals always run on the main
        // thread.
        this.n = new Handler(Looper.getMainLooper(), this);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                FragmentManager fm = (FragmentManager) msg.obj;
                this.o.remove(fm);
                return true;
            case 2:
                androidx.fragment.app.FragmentManager supportFm = (androidx.fragment.app.FragmentManager) msg.obj;
                this.p.remove(supportFm);
                return true;
        }
        return false;
    }

}
