// Stand-in for the TapAd SDK (not rebuilt here): an ad request and its builder, which keep their values.
package com.tapsdk.tapad;

public class AdRequest {
    final long spaceId;
    final String rewardName;
    final int rewardAmount;
    final String extra1;
    final String userId;

    private AdRequest(Builder builder) {
        spaceId = builder.spaceId;
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
        extra1 = builder.extra1;
        userId = builder.userId;
    }

    public static class Builder {
        private long spaceId;
        private String rewardName;
        private int rewardAmount;
        private String extra1;
        private String userId;

        public Builder withSpaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withRewordName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder withRewordAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder withExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
