/*
 * A hidden yellow bar reading "AD" in centred black text; BeyondActivity pins it to the screen
 * bottom, and its handler toggles its visibility.
 */
package com.telteza;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands in for the ad service, which this project does not name: a plain bar with the word "AD".
 * No ad is fetched.
 */
class AdBanner extends TextView {
    AdBanner(Context context) {
        super(context);
        setText("AD");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.YELLOW);
        setVisibility(GONE);
    }
}
