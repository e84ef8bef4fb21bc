/*
 * Joins the store, the effect sounds and the game's event queue. A subclass calls the two-argument
 * onCreate after setStore, since store.init runs at its end. A buy request asks the store for a
 * message, and the main-thread handler passes its pid to buyItem. The store's result returns
 * through handleSendBuyEvent as an EVENT_BUY event.
 */
package com.telteza;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

/**
 * The game's activity. It loads the effect sounds, keeps the store and passes the game's buy
 * requests to it through its handler (message 502).
 */
public class CletActivity extends BeyondActivity {
    private static final String TAG = "CletActivity";
    public static String userData = null;
    public static boolean bGcmEnabled = true;
    static AppThread appThread = null;
    private static IStore store = null;
    private static Handler handler = null;

    public void setStore(IStore s) {
        store = s;
    }

    /**
     * An overload rather than an override of onCreate, so Android never calls it, and store must
     * be set beforehand.
     */
    protected void onCreate(Bundle savedInstanceState, String[] effectSounds) {
        super.onCreate(savedInstanceState);
        appThread = new AppThread(this, effectSounds);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 502 carries a String array whose second element is the pid to buy; other
                // messages are ignored.
                if (msg.what == 502)
                    store.buyItem(((String[]) msg.obj)[1]);
            }
        };
        store.init();
    }

    /**
     * The game's call to buy an item.
     */
    public static void setBuyItem(String pid, byte[] param) {
        Log.d(TAG, "setBuyItem " + pid);
        // The store builds the message, so its what and obj decide whether the handler buys
        // anything.
        handler.sendMessage(store.setBuyItem(pid, param));
    }

    /**
     * The result of a purchase: 0 for success, -1 for failure.
     */
    public static void handleSendBuyEvent(int result, byte[] data) {
        Log.d(TAG, "handleSendBuyEvent " + result);
        // Posts to the shared queue, so the game sees the result on its next takeEvent.
        AppThread.postEvent(AppThread.EVENT_BUY, result, data);
    }

    /**
     * Protected so a subclass can replace the plain finish, for example with a confirmation.
     */
    protected void onFinish() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
