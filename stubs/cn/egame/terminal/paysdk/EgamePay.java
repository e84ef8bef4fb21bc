// Stand-in for the carrier's Egame billing SDK, which no registry here serves. No payment can be
// made here: every payment answers unpaid (payFailed), unless a test's own call to answerForTest
// says otherwise.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
    private static final String TAG = "EgamePay";
    public static final int FAILED = 0;
    public static final int PAID = 1;
    public static final int CANCELLED = 2;
    private static int answer = FAILED;
    private static Map<String, String> lastParams = null;

    public static void init(Activity activity) {
        Log.d(TAG, "init " + activity.getClass().getSimpleName());
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Log.d(TAG, "pay " + params);
        lastParams = params;
        if (answer == PAID)
            listener.paySuccess(params);
        else if (answer == CANCELLED)
            listener.payCancel(params);
        else
            listener.payFailed(params, -1);
    }

    /** For tests only: how the next payments answer. */
    public static void answerForTest(int testAnswer) {
        answer = testAnswer;
    }

    /** For tests only: the parameters of the last payment. */
    public static Map<String, String> lastParamsForTest() {
        return lastParams;
    }
}
