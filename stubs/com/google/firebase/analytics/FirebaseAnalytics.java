// Stand-in for Firebase Analytics: events are only written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.d("FirebaseAnalytics", "user property " + name + "=" + value);
    }

    /**
     * Ignored: logEvent still logs every event, whereas the SDK stops collecting when disabled.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {}

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
        public static final String SCREEN_NAME = "screen_name";
    }
}
