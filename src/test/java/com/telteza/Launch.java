/*
 * Runs DarkBlade through create, start, resume and visible with Robolectric's log printed to
 * standard output; it asserts nothing, so it fails only if startup throws.
 */
package com.telteza;

import com.draralin.darkblade.DarkBlade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android would, with the log on the console: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(DarkBlade.class).create().start().resume().visible();
    }
}
