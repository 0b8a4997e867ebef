// Stand-in for the QuickSDK sign-in and payment SDK (not rebuilt here): answers unpaid; only a test's own call
// to the pay notifier reports paid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i("Payment", "pay " + order.getCpOrderID() + ": unpaid");
        QuickSDK.getInstance().getPayNotifier().onFailed("", order.getCpOrderID(), "unpaid");
    }
}
