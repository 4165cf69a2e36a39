/*
 * Tests payment from the game's 1007 message to the channel SDK's pay call, reading the pay
 * request back from the SDK's log. It checks the server order id and notify address, prices
 * converted from yuan to fen, and that the callback stored with a recharge gets the SDK's answer.
 * It also checks that the pay switch or a missing price stops the payment.
 */
package com.velraria.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.netease.yofun.external.Api;
import com.velraria.mid_common.Jao88;
import com.velraria.mid_common.callback.MidCallback;
import com.velraria.mid_common.config.Jao88Config;
import com.velraria.mid_common.config.PayInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PayTest extends AppTestBase {
    /**
     * The tests change only the price, by replacing the exact text "rmb":6, so that key must keep
     * this spelling and be followed by a comma.
     */
    private static final String PAY = "{\"rmb\":6,\"level\":10,\"name\":\"元宝\",\"desc\":\"60元宝\",\"sid\":\"2\","
            + "\"roleId\":\"r1\",\"serverName\":\"二区\",\"roleName\":\"剑客\",\"id\":\"7\",\"orderId\":\"g1\"}";

    @Test
    public void payCarriesServerOrderAndPriceInFen() {
        // Pay needs a signed-in user; the 2 s of looper time keep the 1007 message apart from the
        // login message.
        login();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        engine.callFromGame("1007", PAY);
        waitFor(() -> logged("YofunApi", "pay "));
        // The order id starts with JA, which only the server's order answer produces, so the
        // game's own orderId g1 is not what is sent.
        assertTrue(logged("YofunApi", "gameOrderId=JA"));
        // rmb 6 becomes 600 in all three price fields, goodsId comes from the message's id rather
        // than its sid, and one item is bought.
        assertTrue(logged("YofunApi", "goodsId=7 goodsName=元宝 goodsCount=1 goodsPrice=600 orderPrice=600 actualPrice=600"));
        // This is the notify address the server built from the request's Host header.
        assertTrue(logged("YofunApi", "notifyUrl=http://localhost:18088/pay/notify"));
    }

    @Test
    public void fractionalPriceIsChargedInFull() {
        login();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // rmb 12.9 must give 1290 fen in every price field, so the fraction is kept rather than
        // cut to 1200.
        engine.callFromGame("1007", PAY.replace("\"rmb\":6,", "\"rmb\":12.9,"));
        waitFor(() -> logged("YofunApi", "pay "));
        assertTrue(logged("YofunApi", "goodsPrice=1290 orderPrice=1290 actualPrice=1290"));
    }

    @Test
    public void sdkAnswerReachesStoredCallback() {
        login();
        final String[] answer = new String[1];
        MidCallback callback = new MidCallback() {
            public void onSuccess(Bundle bundle) {
                answer[0] = bundle.getString("msg");
            }

            public void onFail(int code, String msg) {
                answer[0] = code + "";
            }
        };
        PayInfo payInfo = new PayInfo();
        payInfo.money = "6";
        // A bare PayInfo with only money set. While setPaid is false the SDK answers unpaid, and
        // the callback gets onFail with -102.
        Jao88.getInstance().recharge(activity, payInfo, callback);
        waitFor(() -> answer[0] != null);
        assertEquals("-102", answer[0]);

        // The slot is reset so the wait below needs a new answer and cannot pass on the first one.
        answer[0] = null;
        // setPaid changes a singleton that every later test shares, so finally puts it back even
        // if the wait times out.
        Api.getInstance().setPaid(true);
        try {
            Jao88.getInstance().recharge(activity, payInfo, callback);
            waitFor(() -> answer[0] != null);
        } finally {
            Api.getInstance().setPaid(false);
        }
        // A paid answer reaches onSuccess, and its bundle carries the success text under msg.
        assertEquals("支付成功", answer[0]);
    }

    @Test
    public void paySwitchOffOrMissingFieldPaysNothing() {
        // With is_pay at "0" the message only shows the toast; idle runs what is due now, which is
        // enough for the toast.
        Jao88Config.is_pay = "0";
        engine.callFromGame("1007", PAY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该游戏已限制支付，谢谢！", ShadowToast.getTextOfLatestToast());

        Jao88Config.is_pay = "1";
        // The log is cleared so that nothing the first message logged can affect the checks below;
        // the 2 s idle keeps the two messages apart.
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With the rmb key removed there is no price, and neither the Jao88 SDKPay step nor the
        // SDK's pay call may happen.
        engine.callFromGame("1007", PAY.replace("\"rmb\":6,", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(logged("Jao88", "SDKPay"));
        assertFalse(logged("YofunApi", "pay "));
    }
}
