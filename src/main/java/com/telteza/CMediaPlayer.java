/*
 * Plays one sound either through its own MediaPlayer or through the sound map held by AppThread.
 * setres chooses the route: a name the sound map knows stores its soundid, and play and stop then
 * go to appTh. Any other name is prepared in a fresh player from an sdcard/ path or from the app
 * assets. writedata instead writes raw bytes to a cache file named after mediaID and prepares the
 * player from that file. When a player finishes, the listener set in play reports END_OF_DATA to
 * appTh.
 */
package com.telteza;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Each instance keeps its own player in mp; loading new media releases the one it had.
 */
class CMediaPlayer
{
    /**
     * A soundid of -1 means no sound-map entry, so play and stop use mp until setres finds one.
     */
    public CMediaPlayer(File cachedir,int mediaID,AppThread appTh)
    {
        this.cachedir = cachedir;
        this.appTh = appTh;
        this.mediaID = mediaID;
        this.soundid = -1;
    }

    public void writedata(byte[] data,boolean repeat)
    {
        try
        {
            if (mp != null)
                mp.release();
            mp  = new MediaPlayer();
            // The file name depends only on mediaID, so instances that share an id write to the
            // same file. mediaFile is static and shared by all instances.
            mediaFile  = new File(this.cachedir.getAbsolutePath() + "/Media_"+this.mediaID);
            mediaFile.deleteOnExit();	//file will be deleted when jvm terminated
            FileOutputStream outStream  = new FileOutputStream(mediaFile, false);
            // The stream is opened without append, so any old content is truncated before the new
            // bytes are written.
            outStream.write(data,0,data.length);
            outStream.close();

            // The player reads the cached bytes through this stream's file descriptor, and the
            // stream is closed once the source has been set.
            FileInputStream inbuf  = new FileInputStream(mediaFile);
            mp.setDataSource(inbuf.getFD());
            inbuf.close();
            if(repeat)
            {
                mp.setLooping(true);
            }
            mp.prepare();
        } catch (IOException e) {}

    }


    /**
     * resName must be non-empty, because its first char is read. A leading '/' is dropped, so
     * "/sdcard/a.ogg" becomes "sdcard/a.ogg", and "/bgm.ogg" is opened as the asset "bgm.ogg".
     */
    public void setres(String resName,boolean repeat)
    {
        mrepeat = repeat;
        if (resName.charAt (0) == '/')
            resName = resName.substring (1);

        if(this.appTh.getSoundMapKey(resName) == false)
        {
            try
            {
                if (resName.startsWith ("sdcard/")) {
                    File myfile = new File(resName);
                    FileInputStream inbuf  = new FileInputStream(myfile);
                    FileDescriptor fd = inbuf.getFD();

                    if (mp != null)
                        mp.release();
                    mp  = new MediaPlayer();
                    mp.setDataSource (fd);
                    inbuf.close();
                    mp.prepare ();

                    if(repeat)
                    {
                        mp.setLooping(true);
                    }
                }

                else {
                    AssetFileDescriptor afd = BeyondActivity.context.getAssets().openFd(resName);

                    if (mp != null)
                        mp.release();
                    mp  = new MediaPlayer();
                    mp.setDataSource (afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    mp.prepare();
                    if(repeat)
                    {
                        mp.setLooping(true);
                    }

                    afd.close();
                }
            } catch (IOException e) {
            }
        }
        else
        {
            soundid = appTh.getSoundMapID(resName);
        }
    }

    public void play()
    {


        // Routes to mp or to the sound map, as chosen in setres. With no sound-map id and no
        // player, nothing happens.
        if(soundid == -1)
        {
            if(mp != null)
            {
                // The listener is set again on each play and reports end-of-data for the finished
                // player.
                this.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(appTh!=null)
                        {
                            appTh.BhandleMediaEvent(player, MC_MDA_STATUS_END_OF_DATA);
                        }
                    }
                });
                // Both channels use the shared AppThread volume as it stands when playback starts.
                mp.setVolume(AppThread.Volum,AppThread.Volum);
                mp.start();
            }
        }
        else
        {
            appTh.playSoundMap(soundid,mrepeat);
        }

    }

    public void stop()
    {
        if(soundid == -1)
        {
            if (mp != null)
            {
                mp.stop();
                // Clearing the listener means a stopped player reports no end-of-data until play
                // sets the listener again.
                mp.setOnCompletionListener(null);
            }
        }
        else
        {
            appTh.stopSoundMap(soundid);
        }
    }
    /**
     * Releases this instance's player.
     */
    public void close()
    {

        if (mp != null)
            this.mp.release();
        // With mp set to null, a later play does nothing and a later load skips the release.
        // Clearing mediaFile affects all instances, because it is static.
        mp = null;

        mediaFile = null;
    }

    private boolean mrepeat;
    private int mediaID;
    private AppThread appTh;
    private int soundid;
    public MediaPlayer mp = null;
    private File cachedir=null;
    public  static File mediaFile=null;
    private static final int MC_MDA_STATUS_ERROR = -1;
    /**
     * The status code that the completion listener in play passes to BhandleMediaEvent.
     */
    private static final int MC_MDA_STATUS_END_OF_DATA = 1;
    private static final int MC_MDA_STATUS_START = 2;
    private static final int MC_MDA_STATUS_STOP = 3;
    private static final int MC_MDA_STATUS_PAUSE = 4;
    private static final int MC_MDA_STATUS_RESUME = 5;
    private static final int MC_MDA_STATUS_RECORD = 6;
    private static final int MC_MDA_STATUS_FULL_OF_DATA = 7;
    private static final int MC_MDA_STATUS_FILENOSPACE = 8;
    private static final int MC_MDA_STATUS_OEM_ERROR = 9;
    private static final int MC_MDA_STATUS_END_OF_MEDIA = 10;
    private static final int MC_MDA_STATUS_STOPPED_AT_TIME = 11;

}
