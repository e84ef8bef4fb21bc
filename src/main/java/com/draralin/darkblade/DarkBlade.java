/*
 * Game activity built on CletActivity. The constructor installs a TelecomNetStore as the store,
 * and onCreate passes the base class a list of sound asset paths. Each lifecycle callback runs the
 * base behaviour first and then forwards the same event to the Brasaria_Entry instance for this
 * activity. Analytics run alongside: a Flurry session opens in onStart and closes in onStop, and
 * Umeng is paused and resumed with the activity. The store is created in the constructor, so it
 * already exists when onCreate runs.
 */
package com.draralin.darkblade;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.telteza.BeyondBridge;
import com.telteza.CletActivity;
import com.telteza.IStore;
import com.telteza.MediaBridge;
import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;

import brasaria.android.pay.Brasaria_Entry;

public class DarkBlade extends CletActivity {
    
    private static final String TAG = "DarkBlade";
    private static final String mVersion = "1.0.0";
    
	// Enables the telecom payment store.
	private final boolean mEnable = true;

    public DarkBlade()
    {
        // The store gets this activity as its Context and later casts it to Activity for
        // Brasaria_Entry calls, so the argument must be an Activity.
        IStore store = new TelecomNetStore(this);
        store.setEnable(mEnable);
        setStore(store);
    }
    
    @Override
    protected void onFinish() {	
        // Closing goes through Brasaria_Entry. The listener registered in TelecomNetStore.init
        // answers Brasaria_ExitGame by finishing this activity.
        Brasaria_Entry.getInstance(this).Brasaria_ExitGame(true);
    }
      
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestoy");
		Brasaria_Entry.getInstance(this).Brasaria_onDestroy();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Brasaria_Entry.getInstance(this).Brasaria_onRestart();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Brasaria_Entry.getInstance(this).Brasaria_onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Brasaria_Entry.getInstance(this).Brasaria_onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The Flurry user id is the GOOGLE_ACCOUNT system property read through BeyondBridge. The
		// same value also starts the extend params sent with each payment.
		String macAddress = BeyondBridge.getSystemProperty0("GOOGLE_ACCOUNT");
        FlurryAgent.setUserId(macAddress);
        // These setters run before onStartSession, so the session starts with logging off, version
        // mVersion and uncaught-exception capture on.
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.setVersionName(mVersion);
        FlurryAgent.setCaptureUncaughtExceptions(true);
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        
		Brasaria_Entry.getInstance(this).Brasaria_onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Ends the Flurry session opened in onStart, so starts and ends stay paired as the
		// activity becomes visible and hidden.
		FlurryAgent.onEndSession(this);
		Brasaria_Entry.getInstance(this).Brasaria_onStop();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		Brasaria_Entry.getInstance(this).Brasaria_onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
		Brasaria_Entry.getInstance(this).Brasaria_onResume();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Mixed mp3 and ogg paths handed to the base onCreate. The numbering skips 38, 39 and 43
        // to 49, so from "snd/40.mp3" on, a path's array position no longer matches its file
        // number.
        String[] effectSounds = { "snd/1.mp3",  
        						"snd/2.mp3",    
        						"snd/3.mp3",
        						"snd/4.mp3",    
        						"snd/5.mp3",
        						"snd/6.mp3",
        						"snd/7.ogg",
        						"snd/8.mp3",
        						"snd/9.mp3",
        						"snd/10.mp3",
        						"snd/11.mp3",
        						"snd/12.mp3",
        						"snd/13.mp3",
        						"snd/14.mp3",
        						"snd/15.ogg",
        						"snd/16.ogg",
        						"snd/17.mp3",
        						"snd/18.mp3",
        						"snd/19.mp3",        						
        						"snd/20.mp3",
        						"snd/21.mp3",
        						"snd/22.mp3",
        						"snd/23.mp3",
        						"snd/24.mp3",
        						"snd/25.mp3",
        						"snd/26.mp3",
        						"snd/27.mp3",
        						"snd/28.mp3",
        						"snd/29.mp3",
        						"snd/30.mp3",
        						"snd/31.mp3",        						
        						"snd/32.mp3",
        						"snd/33.mp3",
        						"snd/34.mp3",
        						"snd/35.mp3",
        						"snd/36.mp3",
        						"snd/37.mp3",
        						"snd/40.mp3",
        						"snd/41.mp3",
        						"snd/42.mp3",
        						"snd/50.mp3",
        						"snd/51.mp3",
        						"snd/52.mp3",
        						"snd/53.mp3",
        						"snd/54.mp3",
        						"snd/55.mp3",
        						"snd/56.mp3",
        						"snd/57.mp3"
        						};
        // The static MediaBridge flag and the volume stream are set before super.onCreate, so they
        // are in place when the base class starts up with the sound list. The volume keys then
        // control the music stream.
        MediaBridge.volum_onoff_mode = false;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        super.onCreate(savedInstanceState, effectSounds);
        
        // Umeng analytics settings
        MobclickAgent.setDebugMode(false);
	    // Activity duration tracking is turned off. The Umeng pause and resume calls in onPause
	    // and onResume still run.
	    MobclickAgent.openActivityDurationTrack(false);
	    MobclickAgent.updateOnlineConfig(this);
    }
}
