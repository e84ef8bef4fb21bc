/*
 * Bridges platform events and sound effects to the game. Media, store and sensor callbacks call
 * postEvent, which adds to one static thread-safe queue that the game drains with takeEvent in
 * arrival order. Each instance preloads the named asset sounds into its SoundPool when it is built
 * and plays or stops them by the SoundPool id found through the sound map.
 */
package com.telteza;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The game's side of the platform. Effect sounds are kept in a SoundPool (the sound map), and
 * media, buy and sensor events wait in a queue until the game takes them.
 */
public class AppThread {
    private static final String TAG = "AppThread";
    public static final int EVENT_MEDIA = 1;
    public static final int EVENT_BUY = 2;
    public static final int EVENT_SENSOR = 3;
    /**
     * Shared left and right volume for every effect played after it is set.
     */
    public static float Volum = 1.0f;

    /** One event: its type, its value and, for some, its data. */
    public static class Event {
        public final int type;
        public final int value;
        public final Object data;

        Event(int type, int value, Object data) {
            this.type = type;
            this.value = value;
            this.data = data;
        }
    }

    /**
     * Static, so it outlives activities and tests, and queued events stay until they are polled.
     */
    private static final ConcurrentLinkedQueue<Event> events = new ConcurrentLinkedQueue<Event>();
    SoundPool soundPool;
    private HashMap<String, Integer> soundMap = new HashMap<String, Integer>();
    /**
     * Maps a sound id to the stream of its latest play, so stopping a sound stops only that last
     * stream.
     */
    private HashMap<Integer, Integer> streams = new HashMap<Integer, Integer>();

    public AppThread(Context context, String[] effectSounds) {
        // At most eight effects play at once, on the music stream.
        soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        for (String name : effectSounds) {
            try {
                AssetFileDescriptor afd = context.getAssets().openFd(name);
                soundMap.put(name, soundPool.load(afd, 1));
                afd.close();
            }
            catch (IOException e) {
                // A missing asset is logged and skipped, which leaves its name out of the map.
                Log.d(TAG, "no effect sound " + name);
            }
        }
    }

    public static void postEvent(int type, int value, Object data) {
        events.add(new Event(type, value, data));
    }

    /** The game takes the oldest event, or null when there is none. */
    public static Event takeEvent() {
        return events.poll();
    }

    public void BhandleMediaEvent(MediaPlayer mp, int status) {
        postEvent(EVENT_MEDIA, status, mp);
    }

    public boolean getSoundMapKey(String name) {
        return soundMap.containsKey(name);
    }

    public int getSoundMapID(String name) {
        // Unboxing the result for a missing name throws NullPointerException, so check
        // getSoundMapKey first.
        return soundMap.get(name);
    }

    public void playSoundMap(int id, boolean repeat) {
        // A loop count of -1 repeats until stopped and 0 plays once; a failed play stores stream
        // 0.
        streams.put(id, soundPool.play(id, Volum, Volum, 1, repeat ? -1 : 0, 1.0f));
    }

    public void stopSoundMap(int id) {
        Integer stream = streams.remove(id);
        if (stream != null)
            soundPool.stop(stream);
    }
}
