// Stand-in for the QuickSDK sign-in and payment SDK (not rebuilt here): the payment result listener.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onFailed(String sdkOrderID, String cpOrderID, String msg);

    void onCancel(String orderID);
}
