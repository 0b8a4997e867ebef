// Stand-in for the QuickSDK sign-in and payment SDK (not rebuilt here): the logout result listener.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
