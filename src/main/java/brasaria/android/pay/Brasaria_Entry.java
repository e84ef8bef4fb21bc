/*
 * Routes the game's SDK calls to one payment channel that is made at init. Brasaria_Init stores
 * the listener and builds the channel by reflection. Brasaria_Pay stores the payment callback and
 * a new order in shared static state before it asks the channel to pay, so the channel's reports
 * through Brasaria_Statics find them. Lifecycle calls are passed on only once a channel exists.
 */
package brasaria.android.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.Info.Brasaria_Channels_Info;
import brasaria.tools.android.logs.Logs;

/**
 * The game's entry to the payment SDK, one per process. It makes the channel that
 * Brasaria_Channels_Info names and passes the game's calls to it.
 */
public class Brasaria_Entry {
	private static final String TAG = "Brasaria_Entry";
	public static int LoginFlag = 0;
	private static Brasaria_Entry mInstance = null;
	private Brasaria_Base_Charging mCharging = null;

	public static synchronized Brasaria_Entry getInstance(Activity activity) {
		if (mInstance == null)
			mInstance = new Brasaria_Entry();
		// Every call stores its activity for the channel, so the last caller's activity is the one
		// used, while the instance itself is made only once.
		Brasaria_Entry_Model.mActivity = activity;
		return mInstance;
	}

	public void SetLogs(boolean show) {
		Logs.isShowLog = show;
	}

	public void Brasaria_Init(String initType, String gameVer, String gameResVer, Brasaria_CallBackListener listener) {
		Brasaria_Statics.mCallBackListener = listener;
		Brasaria_Channels_Info info = new Brasaria_Channels_Info();
		String name = info.getPackageName() + "." + info.getClassName();
		Log.d(TAG, "Brasaria_Init " + name + " " + info.getChannelsVer() + " game " + gameVer + "/" + gameResVer);
		try {
			// newInstance needs a public no-argument constructor; any failure, including a missing
			// class or one that is not a Brasaria_Base_Charging, reports -1 and leaves mCharging
			// as it was.
			mCharging = (Brasaria_Base_Charging) Class.forName(name).newInstance();
		} catch (Exception e) {
			Log.e(TAG, "no channel " + name, e);
			listener.Brasaria_InitFail(-1);
			return;
		}
		mCharging.Init();
	}

	public void Brasaria_Pay(String propId, String price, String priceType, String propName, String count,
			String propDes, String callbackUrl, String extendParams, Brasaria_PaymentCallBack callback) {
		Log.d(TAG, "Brasaria_Pay " + propId + " " + price + " x " + count);
		Brasaria_Statics.mPaymentCallBack = callback;
		// The callback and the order must be stored before Pay, because Brasaria_Statics reads
		// both when the channel reports, which can happen before Pay returns.
		Brasaria_Entry_Model.getInstance().mChargeInfo = new Brasaria_ChargeInfo(propId, price, count, propDes, callbackUrl);
		mCharging.Pay();
	}

	public void Brasaria_ExitGame(boolean showDialog) {
		// A channel whose Exit returns false has not handled the exit, so the game's listener is
		// told directly; with no channel nothing happens.
		if (mCharging != null && !mCharging.Exit())
			Brasaria_Statics.exitGame();
	}

	public void Brasaria_onStart() {
		if (mCharging != null)
			mCharging.onStart();
	}

	public void Brasaria_onResume() {
		if (mCharging != null)
			mCharging.onResume();
	}

	public void Brasaria_onPause() {
		if (mCharging != null)
			mCharging.onPause();
	}

	public void Brasaria_onStop() {
		if (mCharging != null)
			mCharging.onStop();
	}

	public void Brasaria_onRestart() {
		if (mCharging != null)
			mCharging.onRestart();
	}

	public void Brasaria_onConfigurationChanged(Configuration newConfig) {
		if (mCharging != null)
			mCharging.onConfigurationChanged(newConfig);
	}

	public void Brasaria_onDestroy() {
		if (mCharging != null)
			mCharging.Destroyed();
	}

	/** The channel has no call for activity results. */
	public void Brasaria_onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
