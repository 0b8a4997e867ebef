// Stand-in for the QuickSDK sign-in and payment SDK (not rebuilt here): the device id, the channel type and the
// extension functions a caller registered with their answers; the others are unsupported.
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Extend {
    private static final String TAG = "Extend";
    private static final Extend INSTANCE = new Extend();

    private final Map<Integer, Object> functions = new HashMap<>();
    private int channelType;

    public static Extend getInstance() {
        return INSTANCE;
    }

    /** Registers an extension function with its answer; a null answer makes it unsupported. */
    public void setFunction(int funcType, Object answer) {
        functions.put(funcType, answer);
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isFunctionSupported(int funcType) {
        return functions.get(funcType) != null;
    }

    public String callFunction(Activity activity, int funcType) {
        return String.valueOf(functions.get(funcType));
    }

    public void callFunctionWithParams(Activity activity, int funcType, Object... params) {
        Log.i(TAG, "callFunctionWithParams " + funcType + " " + Arrays.toString(params));
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        Object answer = functions.get(funcType);
        if (answer != null) {
            callBack.onSuccess(answer);
        } else {
            callBack.onFailed(funcType);
        }
    }
}
