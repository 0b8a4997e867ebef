// Stand-in for the TapAd SDK (not rebuilt here): loads a reward video for an initialised SDK,
// reporting load, then cached; without init it reports an error.
package com.tapsdk.tapad;

public class TapAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        if (TapAdSdk.config == null) {
            listener.onError(-1, "TapAdSdk not initialised");
            return;
        }
        TapRewardVideoAd ad = new TapRewardVideoAd(request);
        // Both callbacks fire at once here, while the TapAd SDK first fetches the ad.
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
