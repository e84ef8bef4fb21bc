// Stand-in for the Flurry analytics SDK, which no registry here serves: sessions and events are
// logged with android.util.Log and nothing is sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void setUserId(String userId) {
        Log.d(TAG, "setUserId " + userId);
    }

    /**
     * This stub ignores the flag and changes nothing, unlike Flurry, where it turns the SDK's own
     * log output on or off.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void setVersionName(String versionName) {
        Log.d(TAG, "setVersionName " + versionName);
    }

    public static void setCaptureUncaughtExceptions(boolean capture) {
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.d(TAG, "onStartSession " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.d(TAG, "onEndSession " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventId) {
        Log.d(TAG, "logEvent " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.d(TAG, "logEvent " + eventId + " " + parameters);
    }
}
