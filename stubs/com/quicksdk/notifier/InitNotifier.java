// Stand-in for the QuickSDK sign-in and payment SDK (not rebuilt here): the init result listener.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
