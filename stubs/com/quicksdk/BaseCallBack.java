// Stand-in for the QuickSDK sign-in and payment SDK (not rebuilt here): the answer of an extension function.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
