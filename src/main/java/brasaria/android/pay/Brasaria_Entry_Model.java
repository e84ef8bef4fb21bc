/*
 * Process-wide shared state: Brasaria_Entry.getInstance sets mActivity, and only Brasaria_Pay
 * replaces mChargeInfo, so it holds the latest order.
 */
package brasaria.android.pay;

import android.app.Activity;

/**
 * The activity and the current order, shared by the entry and the channel.
 */
public class Brasaria_Entry_Model {
	public static Activity mActivity = null;
	private static Brasaria_Entry_Model mInstance = null;
	public Brasaria_ChargeInfo mChargeInfo = null;

	public static synchronized Brasaria_Entry_Model getInstance() {
		if (mInstance == null)
			mInstance = new Brasaria_Entry_Model();
		return mInstance;
	}
}
