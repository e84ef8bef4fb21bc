/*
 * Output is gated by the static isShowLog flag, which is on by default and set by
 * Brasaria_Entry.SetLogs.
 */
package brasaria.tools.android.logs;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log while it is on.
 */
public class Logs {
	public static boolean isShowLog = true;

	public static void i(String tag, String msg) {
		if (isShowLog)
			Log.i(tag, msg);
	}
}
