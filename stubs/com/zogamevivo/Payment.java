// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo;

import android.app.Activity;

import com.zogamevivo.entity.GameRoleInfo;
import com.zogamevivo.entity.OrderInfo;

/** Billing: it answers unpaid unless a test's own call said the next orders are paid. */
public class Payment {
    private static final Payment instance = new Payment();

    private boolean paid;
    private int sdkOrders;
    private OrderInfo orderInfo;
    private GameRoleInfo gameRoleInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        orderInfo = order;
        gameRoleInfo = role;
        if (paid) {
            Platform.getInstance().payNotifier.onSuccess(String.valueOf(++sdkOrders), order.getCpOrderID(),
                    order.getExtrasParams());
        } else {
            Platform.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
        }
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
