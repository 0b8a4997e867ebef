// Stand-in for the TapAd SDK (not rebuilt here): showing the video reports show, complete,
// reward verified with the request's reward, and close.
package com.tapsdk.tapad;

import android.app.Activity;
import android.util.Log;

public class TapRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    private final AdRequest request;
    private RewardAdInteractionListener listener;

    TapRewardVideoAd(AdRequest request) {
        this.request = request;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows nothing and fires every callback at once, while the TapAd SDK plays the video and
     * reports as it plays.
     */
    public void showRewardVideoAd(Activity activity) {
        Log.i("TapRewardVideoAd", "show space " + request.spaceId + " for " + request.userId);
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, request.rewardAmount, request.rewardName, 0, "");
        listener.onAdClose();
    }
}
