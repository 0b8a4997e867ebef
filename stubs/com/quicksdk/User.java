// Stand-in for the QuickSDK sign-in and payment SDK (not rebuilt here): login opens the SDK's login screen, where
// nothing answers until the person acts (through the login notifier); logout answers success.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.quicksdk.entity.GameRoleInfo;

public class User {
    private static final String TAG = "User";
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        // Only logs, so the login notifier never fires, unlike QuickSDK's login screen.
        Log.i(TAG, "login screen opened");
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        Log.i(TAG, "setGameRoleInfo create=" + isCreateRole + " " + new Gson().toJson(role));
    }
}
