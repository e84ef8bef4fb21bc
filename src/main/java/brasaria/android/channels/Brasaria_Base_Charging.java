/*
 * Subclasses need a public no-argument constructor, since Brasaria_Entry creates them by
 * reflection from a class name and then calls Init before any other method.
 */
package brasaria.android.channels;

import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * A payment channel. Brasaria_Entry makes the one that Brasaria_Channels_Info names and passes
 * the game's calls to it.
 */
public abstract class Brasaria_Base_Charging {

	public abstract void Init();

	/**
	 * Brasaria_Pay calls this after storing the order and the payment callback, so the channel
	 * reads them from Brasaria_Entry_Model and reports through Brasaria_Statics.
	 */
	public abstract boolean Pay();

	public abstract boolean Login();

	public abstract void Destroyed();

	/**
	 * Returning false makes Brasaria_Entry call the game's Brasaria_ExitGame itself.
	 */
	public abstract boolean Exit();

	public abstract void SwitchAccount();

	public abstract void Goto_UserCenter();

	public abstract void logout();

	public abstract boolean Analysis_ChargeInfo(JSONObject ChannelsInfo);

	public abstract String GetEnableInterface();

	public abstract boolean Action_Pause();

	public abstract void ShowFloatFrame();

	public abstract void CloseFloatFrame();

	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onRestart();

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract String Channel_Spreads(String... params);
}
