/*
 * Each test pays through the script after a fresh sign-in. sdk.pay makes the server create an
 * order, and only a usable server order is handed to the channel payment, whose last order the
 * tests read back. Orders the server refuses, or the channel payment cannot take, answer false and
 * leave that last order unchanged. The paid flag and any server answer changed by a test are reset
 * in finally.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.AppHarness.login;
import static testing.AppHarness.script;
import static testing.AppHarness.sleep;
import static testing.AppHarness.startGame;

import com.quicksdk.Payment;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.GameServer;
import start.StandInRunner;

@RunWith(StandInRunner.class)
public class PayTest {
    /**
     * The field values act as markers for the request check: goodsId gem60, amount 6 and cpOrderId
     * cp-1.
     */
    private static final String ORDER = "{\"goodsId\":\"gem60\",\"goodsName\":\"Gems\",\"cpOrderId\":\"cp-1\","
            + "\"amount\":\"6\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"serverId\":\"s1\",\"serverName\":\"S1\","
            + "\"balance\":10,\"level\":\"12\",\"getBalance\":60}";
    /**
     * Static, so the one-second gap is kept between test methods of this class as well as within
     * one.
     */
    private static long lastPay;

    @Before
    public void signIn() {
        startGame();
        login("pia", "tok-p");
    }

    @Test
    public void payCreatesAServerOrderThatTheChannelPaymentCarries() throws Exception {
        JSONObject answer = pay(ORDER);
        assertFalse("the billing stand-in answers unpaid", answer.getBoolean("result"));

        // reduce keeps the last create request, which is the one from this pay. If there is none,
        // orElseThrow fails the test.
        String create = GameServer.requests().stream().filter(r -> r.startsWith("/api/pay/create "))
                .reduce((a, b) -> b).orElseThrow();
        // The spaces around each field stop partial matches; for example, amount=60 would not pass
        // as amount=6.
        assertTrue(create, create.contains(" goods_id=gem60 ") && create.contains(" amount=6 ")
                && create.contains(" game_trade_no=cp-1 ") && create.contains(" channel_openid=pia "));
        OrderInfo order = Payment.getInstance().lastOrder();
        // The channel order carries the server's jh_trade_no, not cp-1, as its order id.
        assertTrue("the server's jh_trade_no", order.getCpOrderID().startsWith("JH"));
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals("gem60", order.getGoodsID());
    }

    @Test
    public void paidPaymentAnswersTrue() throws Exception {
        Payment.getInstance().setPaid(true);
        try {
            assertTrue(pay(ORDER).getBoolean("result"));
        } finally {
            Payment.getInstance().setPaid(false);
        }
    }

    @Test
    public void orderRefusedByTheServerAnswersFalseWithoutChannelPayment() throws Exception {
        OrderInfo before = Payment.getInstance().lastOrder();
        JSONObject answer = pay(ORDER.replace("\"goodsId\":\"gem60\",", ""));
        assertFalse(answer.getBoolean("result"));
        assertEquals("Order refused: missing goods_id or amount", answer.getString("msg"));
        // The same object as before means no new order reached the channel payment.
        assertSame(before, Payment.getInstance().lastOrder());
    }

    @Test
    public void orderTheChannelPaymentCannotTakeAnswersFalse() throws Exception {
        OrderInfo before = Payment.getInstance().lastOrder();
        assertFalse("an amount that is no number", pay(ORDER.replace("\"amount\":\"6\"", "\"amount\":\"six\"")).getBoolean("result"));
        // This server answer has sdk_info and jh_trade_no but no jh_callback_url.
        GameServer.setAnswer("/api/pay/create", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"sdk_info\":\"5\",\"jh_trade_no\":\"JH-1\"}}");
        try {
            assertFalse("a server order without jh_callback_url", pay(ORDER).getBoolean("result"));
        } finally {
            GameServer.setAnswer("/api/pay/create", null);
        }
        assertSame(before, Payment.getInstance().lastOrder());
    }

    /** Pays through the script, respecting the SDK's one-second double-click guard on pay. */
    private static JSONObject pay(String payInfo) throws Exception {
        // Waits until 1100 ms have passed since the last pay. With lastPay 10000 and a current
        // time of 10400, it sleeps 700 ms. The first pay has lastPay 0, so the gap is negative and
        // is clamped to 0.
        sleep(Math.max(0, lastPay + 1100 - System.currentTimeMillis()));
        lastPay = System.currentTimeMillis();
        return new JSONObject(script("sdk.pay", payInfo)).getJSONObject("data");
    }
}
