/*
 * Exercises the platform layer through a fully set-up DarkBlade activity under Robolectric: sound
 * loading, store purchases, exit confirmation, ad banner messages, BeyondBridge's system property
 * queries and settings, browser and network checks, and media playback. Each test starts from an
 * empty static event queue. Messages posted to the main looper take effect only after idle runs
 * them.
 */
package com.telteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.draralin.darkblade.DarkBlade;
import com.draralin.darkblade.TelecomNetStore;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import brasaria.android.pay.Brasaria_Entry_Model;

/**
 * The game's jobs on the platform, with DarkBlade started as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private DarkBlade game;

    @Before
    public void start() {
        // Drains events queued by earlier tests, since the queue is static.
        while (AppThread.takeEvent() != null) { }
        game = Robolectric.buildActivity(DarkBlade.class).setup().get();
    }

    private static void idle() {
        // Runs every pending main-looper message, such as the store and banner handler messages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLoadsSoundsAndInitialisesStore() {
        assertTrue(CletActivity.appThread.getSoundMapKey("snd/1.mp3"));
        assertTrue(CletActivity.appThread.getSoundMapKey("snd/7.ogg"));
        assertTrue(CletActivity.appThread.getSoundMapKey("snd/57.mp3"));
        // Only sounds whose assets exist are loaded, so a name without an asset is absent from the
        // map.
        assertFalse(CletActivity.appThread.getSoundMapKey("snd/38.mp3"));
        // Creation also set the SDK's activity and JletActivity's static instance to the game.
        assertEquals(game, Brasaria_Entry_Model.mActivity);
        assertEquals(game, JletActivity.instance);
    }

    @Test
    public void buyUnpaidAndDisabledStoreAnswerMinusOne() {
        // With the payment left unpaid, the store reports failure as an EVENT_BUY with value -1.
        CletActivity.setBuyItem("5053926", null);
        idle();
        AppThread.Event event = AppThread.takeEvent();
        assertEquals(AppThread.EVENT_BUY, event.type);
        assertEquals(-1, event.value);

        TelecomNetStore store = new TelecomNetStore(game);
        // A disabled store, swapped in through setStore, must also answer -1.
        store.setEnable(false);
        game.setStore(store);
        CletActivity.setBuyItem("5053927", null);
        idle();
        assertEquals(-1, AppThread.takeEvent().value);
    }

    private AlertDialog pressBack() {
        // Back must be consumed, and the game is expected to show a dialog instead of finishing.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void backAsksBeforeExit() {
        // The negative button keeps the game running, and the positive one finishes it.
        pressBack().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(game.isFinishing());

        pressBack().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void adBannerShowsAndHides() {
        assertEquals(View.GONE, BeyondActivity.adBanner.getVisibility());
        // SHOW_AD returns an empty string and posts the show message, which takes effect only
        // after idle.
        assertEquals("", BeyondBridge.getSystemProperty0("SHOW_AD"));
        idle();
        assertEquals(View.VISIBLE, BeyondActivity.adBanner.getVisibility());
        // HIDE_AD posts the hide message in the same way.
        BeyondBridge.getSystemProperty0("HIDE_AD");
        idle();
        assertEquals(View.GONE, BeyondActivity.adBanner.getVisibility());
    }

    @Test
    public void deviceQueries() {
        assertEquals("BEYOND", BeyondBridge.getSystemProperty0("carrier"));
        assertEquals("NO", BeyondBridge.getSystemProperty0("license"));
        assertEquals("com.draralin.darkblade.DarkBlade", BeyondBridge.getSystemProperty0("main_class"));
        assertEquals("com.draralin.darkblade.telecom", BeyondBridge.getSystemProperty0("app_id"));
        // An unknown command gives null rather than an empty string.
        assertNull(BeyondBridge.getSystemProperty0("NO_SUCH_COMMAND"));

        AudioManager am = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        // Integer halving and truncating percent arithmetic can leave the level below 50; for
        // example, 7 of 15 gives 700 / 15 = 46.
        assertEquals("46", BeyondBridge.getSystemProperty0("VOLUMELEVEL"));

        TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number("+821012345678");
        // The number's leading "+82" is expected back as a single "0".
        assertEquals("01012345678", BeyondBridge.getSystemProperty0("PHONENUMBER"));

        String mac = BeyondBridge.getSystemProperty0("GOOGLE_ACCOUNT");
        assertEquals(12, mac.length());
        // Each byte becomes two uppercase hex digits, and the leading zero of 0x0A is kept.
        assertEquals("0AFF", BeyondBridge.bytesToHex(new byte[] { 0x0A, (byte) 0xFF }));
    }

    @Test
    public void deviceSettings() {
        assertTrue(BeyondBridge.setSystemProperty0("KEYPAD", "3"));
        assertEquals("3", BeyondBridge.getSystemProperty0("KEYPAD"));
        try {
            // A non-numeric value throws NumberFormatException and leaves the stored value at 3.
            BeyondBridge.setSystemProperty0("KEYPAD", "three");
            fail();
        } catch (NumberFormatException e) {
            assertEquals("3", BeyondBridge.getSystemProperty0("KEYPAD"));
        }
        // Unknown commands return false.
        assertFalse(BeyondBridge.setSystemProperty0("NO_SUCH_COMMAND", "1"));
        // GCM returns false even though it is handled, and it clears CletActivity.bGcmEnabled.
        assertFalse(BeyondBridge.setSystemProperty0("GCM", "FALSE"));
        assertFalse(CletActivity.bGcmEnabled);
        assertTrue(BeyondBridge.setSystemProperty0("FLURRY", "stage_level_3"));

        assertTrue(BeyondBridge.setSystemProperty0("FULLSCREEN_L", ""));
        // FULLSCREEN_L is checked through the window's fullscreen flag.
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        android.hardware.SensorManager sm = (android.hardware.SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
        // SENSOR_TRACKING start and stop register and unregister the game as a sensor listener.
        BeyondBridge.setSystemProperty0("SENSOR_TRACKING", "start");
        assertTrue(shadowOf(sm).hasListener(game));
        BeyondBridge.setSystemProperty0("SENSOR_TRACKING", "stop");
        assertFalse(shadowOf(sm).hasListener(game));
    }

    @Test
    public void browserAndNetwork() {
        // OPEN_PLAY_CN is expected to start a browser view intent.
        BeyondBridge.getSystemProperty0("OPEN_PLAY_CN");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.play.cn", intent.getDataString());

        // Robolectric's default active network is expected to count as connected and as mobile.
        assertEquals(1, BeyondBridge.net_connect());
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(BeyondBridge.NET_TYPE_MOBILE, BeyondBridge.getActiveNetType());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(BeyondBridge.NET_TYPE_NONE, BeyondBridge.getActiveNetType());
    }

    @Test
    public void clipEndReachesGameAndEffectLoops() {
        // Every source reports a 100 ms length, so the clip completes within the one-second idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        AppThread noSounds = new AppThread(game, new String[0]);
        CMediaPlayer clip = new CMediaPlayer(game.getCacheDir(), 1, noSounds);
        clip.setres("snd/1.mp3", false);
        clip.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppThread.Event event = AppThread.takeEvent();
        assertEquals(AppThread.EVENT_MEDIA, event.type);
        // The clip's end arrives as EVENT_MEDIA with status 1.
        assertEquals(1, event.value);

        // Each clip keeps its own player: loading again releases the old one, and closing one
        // clip leaves another playable.
        CMediaPlayer music = new CMediaPlayer(game.getCacheDir(), 3, noSounds);
        music.setres("snd/2.mp3", false);
        MediaPlayer first = music.mp;
        music.setres("snd/3.mp3", false);
        // Loading a second source moves the first MediaPlayer to END, which means it was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        clip.close();
        music.play();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music.mp).getState());

        MediaBridge.create(2);
        // A name that is a preloaded effect, given here with a leading slash, plays through the
        // activity's SoundPool rather than a MediaPlayer.
        MediaBridge.setres(2, "/snd/7.ogg", true);
        MediaBridge.play(2);
        ShadowSoundPool pool = shadowOf(CletActivity.appThread.soundPool);
        // playedSounds is private in the shadow, so it is read by reflection.
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(pool, "playedSounds");
        assertEquals(1, played.size());
        // Repeat true becomes a SoundPool loop count of -1.
        assertEquals(-1, played.get(0).loop);
        // Closing removes id 2, so the static map keeps nothing from this test.
        MediaBridge.close(2);
    }
}
