// Stand-in for the TapAd SDK (not rebuilt here): the SDK configuration and its builder, which keep their values.
package com.tapsdk.tapad;

public class TapAdConfig {
    final long mediaId;
    final String mediaName;
    final String mediaKey;
    final String mediaVersion;
    final String tapClientId;
    final boolean debug;
    final String gameChannel;
    final TapAdCustomController customController;

    private TapAdConfig(Builder builder) {
        mediaId = builder.mediaId;
        mediaName = builder.mediaName;
        mediaKey = builder.mediaKey;
        mediaVersion = builder.mediaVersion;
        tapClientId = builder.tapClientId;
        debug = builder.debug;
        gameChannel = builder.gameChannel;
        customController = builder.customController;
    }

    public static class Builder {
        private long mediaId;
        private String mediaName;
        private String mediaKey;
        private String mediaVersion;
        private String tapClientId;
        private boolean debug;
        private String gameChannel;
        private TapAdCustomController customController;

        public Builder withMediaId(long mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            this.mediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            this.mediaKey = mediaKey;
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            this.mediaVersion = mediaVersion;
            return this;
        }

        public Builder withTapClientId(String tapClientId) {
            this.tapClientId = tapClientId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder withGameChannel(String gameChannel) {
            this.gameChannel = gameChannel;
            return this;
        }

        public Builder withCustomController(TapAdCustomController customController) {
            this.customController = customController;
            return this;
        }

        public TapAdConfig build() {
            return new TapAdConfig(this);
        }
    }
}
