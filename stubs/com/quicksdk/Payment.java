// Stand-in for the channel SDK's billing service: keeps each order and answers unpaid, unless a
// test's own call setPaid(true) switched it to paid. Nothing in the app calls setPaid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import org.json.JSONObject;

public class Payment {
    private static final Payment sInst = new Payment();

    private boolean paid = false;
    private OrderInfo lastOrder;

    public static Payment getInstance() {
        return sInst;
    }

    /**
     * Test-only switch: whether later payments succeed. Default false (unpaid).
     */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    public synchronized OrderInfo lastOrder() {
        return lastOrder;
    }

    public synchronized void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        String queryToken = orderInfo.getCpOrderID();
        String text = orderText(orderInfo, roleInfo);
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        if (paid) {
            System.out.println("[channel] pay paid " + text);
            if (notifier != null) {
                notifier.onSuccess(queryToken, "paid", text);
            }
        } else {
            System.out.println("[channel] pay unpaid " + text);
            if (notifier != null) {
                notifier.onFailed("unpaid", "-1", queryToken);
            }
        }
    }

    private static String orderText(OrderInfo o, GameRoleInfo r) {
        return "{\"cpOrderID\":" + JSONObject.quote(o.getCpOrderID())
                + ",\"goodsID\":" + JSONObject.quote(o.getGoodsID())
                + ",\"goodsName\":" + JSONObject.quote(o.getGoodsName())
                + ",\"goodsDesc\":" + JSONObject.quote(o.getGoodsDesc())
                + ",\"count\":" + o.getCount()
                + ",\"amount\":" + o.getAmount()
                + ",\"price\":" + o.getPrice()
                + ",\"extrasParams\":" + JSONObject.quote(o.getExtrasParams())
                + ",\"roleID\":" + JSONObject.quote(r == null ? null : r.getGameRoleID())
                + ",\"serverID\":" + JSONObject.quote(r == null ? null : r.getServerID())
                + "}";
    }
}
