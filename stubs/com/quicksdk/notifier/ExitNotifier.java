// Stand-in for the QuickSDK sign-in and payment SDK (not rebuilt here): the exit result listener.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
