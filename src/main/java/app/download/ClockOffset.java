package app.download;

import android.os.SystemClock;

/**
 * The server's clock. CachedRemoteRequest sets offset from each fresh reply's server_time; until
 * then the device clock is used.
 */
public class ClockOffset {
    private static final long UNSET = Long.MIN_VALUE;
    public volatile long offset = UNSET;

    public long getServerTime() {
        long offset = this.offset;
        return offset == UNSET ? System.currentTimeMillis() : SystemClock.elapsedRealtime() + offset;
    }

    public static class SingletonHolder {
        public static final ClockOffset instance = new ClockOffset();
    }
}
