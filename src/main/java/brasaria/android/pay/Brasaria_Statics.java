/*
 * Static relay from the channel to the game; Brasaria_Entry sets both callbacks, and the payment
 * reports need a prior Brasaria_Pay so that a current order exists.
 */
package brasaria.android.pay;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;

/**
 * Where the channel reports back: payments go to the kept payment callback, the exit to the
 * game's listener.
 */
public class Brasaria_Statics {
	public static Brasaria_CallBackListener mCallBackListener = null;
	public static Brasaria_PaymentCallBack mPaymentCallBack = null;

	public static void PaymentSuccess() {
		Brasaria_ChargeInfo info = Brasaria_Entry_Model.getInstance().mChargeInfo;
		// Success always reports ret 0, with the order id as ssid and the prop id as pbid.
		mPaymentCallBack.Brasaria_PaymentSuccess(0, info.getOrderId(), info.getPropId());
	}

	public static void PaymentFail(int code) {
		Brasaria_ChargeInfo info = Brasaria_Entry_Model.getInstance().mChargeInfo;
		mPaymentCallBack.Brasaria_PaymentFail(code, info.getOrderId(), info.getPropId());
	}

	public static void exitGame() {
		mCallBackListener.Brasaria_ExitGame();
	}

	/** The names of the channel's enabled interfaces, separated by commas. */
	public static String GetEnableInterface(boolean userCenter, boolean switchAccount, boolean logout) {
		StringBuilder sb = new StringBuilder();
		if (userCenter)
			sb.append("Goto_UserCenter,");
		if (switchAccount)
			sb.append("SwitchAccount,");
		if (logout)
			sb.append("logout,");
		// The trailing comma is cut, so (true, false, true) gives "Goto_UserCenter,logout" and all
		// false gives an empty string.
		return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
	}
}
