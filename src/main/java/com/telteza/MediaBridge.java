/*
 * Static facade over CMediaPlayer clips keyed by the game's integer id, with volume and
 * output-device queries. It needs JletActivity.context and CletActivity.appThread to be set, so it
 * works only after the game activity is created.
 */
package com.telteza;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.HashMap;

/**
 * The game's media calls. Clips are kept by the game's id, each in a CMediaPlayer.
 */
public class MediaBridge {
    /** When set, the volume is either 0 or 100. */
    public static boolean volum_onoff_mode = true;
    private static HashMap<Integer, CMediaPlayer> players = new HashMap<Integer, CMediaPlayer>();

    private static AudioManager audio() {
        return (AudioManager) JletActivity.context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The music stream's level, from 0 to 100. */
    public static int volume_get() {
        AudioManager am = audio();
        // Integer division truncates, so level 7 of a maximum of 15 gives 700 / 15 = 46.
        int level = am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
                / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // In on/off mode any audible level reports 100.
        if (volum_onoff_mode)
            return level > 0 ? 100 : 0;
        return level;
    }

    /** The types of the output devices, separated by commas. */
    public static String getAvailableDevices() {
        StringBuilder sb = new StringBuilder();
        // Device types are the integer constants of AudioDeviceInfo, and having no outputs gives
        // an empty string.
        for (AudioDeviceInfo info : audio().getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (sb.length() > 0)
                sb.append(',');
            sb.append(info.getType());
        }
        return sb.toString();
    }

    public static void create(int id) {
        players.put(id, new CMediaPlayer(JletActivity.context.getCacheDir(), id, CletActivity.appThread));
    }

    public static void setres(int id, String resName, boolean repeat) {
        // The id must be created and not closed, because an unknown id throws
        // NullPointerException.
        players.get(id).setres(resName, repeat);
    }

    public static void writedata(int id, byte[] data, boolean repeat) {
        players.get(id).writedata(data, repeat);
    }

    public static void play(int id) {
        players.get(id).play();
    }

    public static void stop(int id) {
        players.get(id).stop();
    }

    public static void close(int id) {
        // Removes the clip from the map before closing it, so the id can be created again.
        players.remove(id).close();
    }
}
