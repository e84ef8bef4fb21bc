/*
 * Replaces the activity's content with a frame that holds the bottom-aligned banner. handler2 is
 * bound to the main looper, so messages sent from any thread change the view on the UI thread.
 * Both statics point at the most recently created activity.
 */
package com.telteza;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Sets up the screen with an ad banner at its bottom. Messages 210 and 211 to handler2 show and
 * hide the banner.
 */
public class BeyondActivity extends JletActivity {
    private static final String TAG = "BeyondActivity";
    private static Handler handler2 = null;
    static AdBanner adBanner = null;

    public static Handler getHandler2() {
        return handler2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first so that JletActivity's static context and instance are set before the views
        // are made.
        super.onCreate(savedInstanceState);

        FrameLayout screen = new FrameLayout(this);
        adBanner = new AdBanner(this);
        screen.addView(adBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(screen);

        handler2 = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.d(TAG, "handler2 " + msg.what);
                // Any other message value is only logged.
                if (msg.what == 210)
                    adBanner.setVisibility(View.VISIBLE);
                else if (msg.what == 211)
                    adBanner.setVisibility(View.GONE);
            }
        };
    }
}
