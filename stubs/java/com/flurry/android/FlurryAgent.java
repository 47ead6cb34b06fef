// Stand-in for com.flurry.android.FlurryAgent (Flurry analytics, not served): events are recorded
// in memory once the agent is built, and dropped before that, as Flurry does.
package com.flurry.android;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    private static String apiKey;
    private static boolean logEnabled;
    public static final List<Pair<String, Map<String, String>>> events = new ArrayList<>();

    private FlurryAgent() {}

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        if (!isInitialized()) {
            return;
        }
        if (eventId == null) {
            Log.e("FlurryAgent", "String eventId passed to logEvent was null.");
            return;
        }
        if (logEnabled) {
            Log.d("FlurryAgent", "logEvent " + eventId);
        }
        // Events are kept in this public in-memory list rather than sent to Flurry's servers.
        events.add(new Pair<>(eventId, parameters));
    }

    public static class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        /**
         * The context is ignored here; only the key and the log flag are stored.
         */
        public void build(Context context, String key) {
            FlurryAgent.logEnabled = logEnabled;
            apiKey = key;
        }
    }
}
