// Stand-in for the TapAd SDK (not rebuilt here): init keeps the configuration.
package com.tapsdk.tapad;

import android.content.Context;
import android.util.Log;

public class TapAdSdk {
    static TapAdConfig config;

    public static void init(Context context, TapAdConfig config) {
        TapAdSdk.config = config;
        Log.i("TapAdSdk", "init media " + config.mediaId + " " + config.mediaName);
    }
}
