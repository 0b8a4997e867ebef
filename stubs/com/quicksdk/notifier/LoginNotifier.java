// Stand-in for the QuickSDK sign-in and payment SDK (not rebuilt here): the login result listener.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String msg);

    void onCancel();
}
