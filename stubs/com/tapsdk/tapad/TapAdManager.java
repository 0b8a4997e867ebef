// Stand-in for the TapAd SDK (not rebuilt here): the one manager that hands out ad loaders.
package com.tapsdk.tapad;

import android.app.Activity;
import android.util.Log;

public class TapAdManager {
    private static final TapAdManager INSTANCE = new TapAdManager();

    public static TapAdManager get() {
        return INSTANCE;
    }

    public void requestPermissionIfNecessary(Activity activity) {
        Log.i("TapAdManager", "requestPermissionIfNecessary");
    }

    public TapAdNative createAdNative(Activity activity) {
        return new TapAdNative();
    }
}
