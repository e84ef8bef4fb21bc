/*
 * Checks payment flows end to end under Robolectric; EgamePay is told in advance how to answer,
 * and its last request parameters are inspected.
 */
package com.draralin.darkblade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telteza.AppThread;
import com.telteza.CletActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.channels.Egame.Brasaria_Egame_Charging;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;
import cn.egame.terminal.paysdk.EgamePay;

/**
 * Payments through the store, the payment SDK and its Egame channel.
 */
@RunWith(RobolectricTestRunner.class)
public class TelecomNetStoreTest {
    private DarkBlade game;

    @Before
    public void start() {
        // The event queue is static, so events left over from earlier tests are drained first.
        while (AppThread.takeEvent() != null) { }
        game = Robolectric.buildActivity(DarkBlade.class).setup().get();
    }

    @After
    public void unpaid() {
        // Returns EgamePay to a failing answer so that a paid or cancelled setting does not carry
        // into later tests.
        EgamePay.answerForTest(EgamePay.FAILED);
    }

    @Test
    public void paidItemReachesGameAsZero() {
        EgamePay.answerForTest(EgamePay.PAID);
        CletActivity.setBuyItem("5053926", null);
        // Running the main looper delivers the store's message, so the purchase happens here and
        // not inside setBuyItem.
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> params = EgamePay.lastParamsForTest();
        assertEquals("2", params.get("toolsPrice"));
        assertEquals("复活1次", params.get("toolsDesc"));
        // The order id is sent as cpParams, matching the order held in Brasaria_Entry_Model.
        assertEquals(Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId(), params.get("cpParams"));
        AppThread.Event event = AppThread.takeEvent();
        assertEquals(AppThread.EVENT_BUY, event.type);
        // A paid purchase reaches the game as an EVENT_BUY with value 0.
        assertEquals(0, event.value);
    }

    @Test
    public void cancelGives103() {
        final int[] ret = { 0 };
        EgamePay.answerForTest(EgamePay.CANCELLED);
        // Price 800 and count 2 combine to 1600, which the channel is expected to send as
        // toolsPrice 16.
        Brasaria_Entry.getInstance(game).Brasaria_Pay("5053930", "800", "1", "30000金币", "2", "30000金币",
                "", "", new Brasaria_PaymentCallBack() {
                    public void Brasaria_PaymentSuccess(int code, String ssid, String pbid) { ret[0] = code; }
                    public void Brasaria_PaymentFail(int code, String ssid, String pbid) { ret[0] = code; }
                    public void Brasaria_OrderSuccess(int code, String ssid, String pbid) { }
                });
        // No looper idle is needed, so the callback has already run by the time Brasaria_Pay
        // returns.
        assertEquals(103, ret[0]);
        assertEquals("16", EgamePay.lastParamsForTest().get("toolsPrice"));
    }

    @Test
    public void moreGamesAndInterfaces() {
        Brasaria_Egame_Charging channel = new Brasaria_Egame_Charging();
        assertEquals("ok", channel.Channel_Spreads("moregame"));
        assertEquals("fail", channel.Channel_Spreads("rank"));
        // Any other argument, or none at all, gives "fail".
        assertEquals("fail", channel.Channel_Spreads());

        Brasaria_Entry.LoginFlag = 0;
        assertEquals("Goto_UserCenter", channel.GetEnableInterface());
        // GetEnableInterface also sets the login flag to 1.
        assertEquals(1, Brasaria_Entry.LoginFlag);
    }
}
