/*
 * Loads and shows TapAd rewarded-video ads on behalf of the JavaScript layer. initAD must run
 * first: it requests permissions, builds the SDK configuration with every device-data permission
 * declined, stores the activity and initialises the SDK. After that, showAD loads an ad for a
 * fixed space id. Once the video is cached, playAD shows it and reports the reward back to
 * JavaScript through JSBridge.callbackJSAny under the callback name func.
 */
package demo;

import android.util.Log;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.CustomUser;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapRewardVideoAd;

public class Ad {
    /**
     * Set by initAD; while it is false, showAD logs and returns without loading anything.
     */
    static boolean initad;

    /**
     * Activity used both to create the ad loader and to host playback; assigned in initAD.
     */
    public static MainActivity mMainActivity;

    public static void showAD( final String func){
        if(!initad) {
            Log.i("Ad.showAD", "!inited");
            return;
        }
        Log.i("Ad.showAD", func);

        TapAdNative adNative = TapAdManager.get().createAdNative(mMainActivity);
        // Only onRewardVideoCached goes on to playback, so a load that never caches shows nothing;
        // errors are only logged with their code.
        adNative.loadRewardVideoAd(new AdRequest.Builder()
                        .withSpaceId(1002831)
                        .withRewordName("your_reward_name")      //奖励名称
                        .withRewordAmount(1)                    //奖励数量
                        .withExtra1("your_extra_info")
                        .withUserId("game_user_id")
                        .build(),
                new TapAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    Log.i("Ad.showAD.onError",message+" " + code);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TapRewardVideoAd ad) {
                    Log.i("Ad.showAD","onRewardVideoAdLoad");

                    }

                    @Override
                    public void onRewardVideoCached(TapRewardVideoAd ad) {
                    Log.i("Ad.showAD","onRewardVideoCached");
                    playAD(ad,func);
                    }
                });
    }

    /**
     * The same func name is carried from showAD through to the reward callback so JavaScript can
     * match the reply to its request.
     */
    public static void playAD(TapRewardVideoAd ad,final String func) {
        Log.i("Ad.playAD",func);
        ad.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount , String rewardName, int errorCode, String errorMsg) {
                Log.i("Ad.playAD","onRewardVerify " + func);
                // Sends 1 whenever onRewardVerify fires, whatever the rewardVerify flag or
                // errorCode, so JavaScript receives the same value in every case.
                JSBridge.callbackJSAny(func,1);
            }
        });

        // The interaction listener is attached before showRewardVideoAd, so it is already in place
        // when playback starts.
        ad.showRewardVideoAd(mMainActivity);
    }

    public static void initAD(MainActivity mainActivity) {
        TapAdManager.get().requestPermissionIfNecessary(mainActivity);
        initad = true;
        Log.i("Ad.initAD","");
        TapAdConfig config = new TapAdConfig.Builder()
                .withMediaId(1004187L)
                .withMediaName("让武器飞")
                .withMediaKey("YOUR_MEDIA_KEY")
                .withMediaVersion("1")
                .withTapClientId("YOUR_TAP_CLIENT_ID")
                .enableDebug(true)
                .withGameChannel("taptap")
                .withCustomController(new TapAdCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public String getDevOaid() {
                        return "";
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return "";
                    }

                    @Override
                    public boolean alist() {

                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        // 是否允许sdk写外部存储卡
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        // 是否允许获取AndroidId
                        return false;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        // 是否允许sdk读取Wi-Fi的mac地址
                        return false;
                    }

                    @Override
                    public CustomUser provideCustomUser() {
                        CustomUser user = new CustomUser.Builder()
                                .build();
                        return user;
                    }
                })
                .build();
        // Stored before TapAdSdk.init so later showAD calls have an activity to use.
        mMainActivity = mainActivity;
        TapAdSdk.init(mainActivity, config);
     }
}
