// Stand-in for the QuickSDK sign-in and payment SDK (not rebuilt here): the account switch listener.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String msg);

    void onCancel();
}
