// Stand-in for the TapAd SDK (not rebuilt here): an ad request and its builder, which keep their values.
package com.tapsdk.tapad;

public class AdRequest {
    long spaceId;
    String rewardName;
    int rewardAmount;
    String extra1;
    String userId;

    public static class Builder {
        private final AdRequest built = new AdRequest();

        public Builder withSpaceId(long spaceId) {
            built.spaceId = spaceId;
            return this;
        }

        public Builder withRewordName(String rewardName) {
            built.rewardName = rewardName;
            return this;
        }

        public Builder withRewordAmount(int rewardAmount) {
            built.rewardAmount = rewardAmount;
            return this;
        }

        public Builder withExtra1(String extra1) {
            built.extra1 = extra1;
            return this;
        }

        public Builder withUserId(String userId) {
            built.userId = userId;
            return this;
        }

        public AdRequest build() {
            return built;
        }
    }
}
