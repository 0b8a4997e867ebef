// Stand-in for the TapAd SDK (not rebuilt here): what the app lets the SDK use.
package com.tapsdk.tapad;

public interface TapAdCustomController {
    boolean isCanUseLocation();

    String getDevOaid();

    boolean isCanUsePhoneState();

    String getDevImei();

    boolean alist();

    boolean isCanUseWriteExternal();

    boolean isCanUseAndroidId();

    boolean isCanUseWifiState();

    CustomUser provideCustomUser();
}
