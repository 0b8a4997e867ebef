// Stand-in for the TapAd SDK (not rebuilt here): the SDK configuration and its builder, which keep their values.
package com.tapsdk.tapad;

public class TapAdConfig {
    long mediaId;
    String mediaName;
    String mediaKey;
    String mediaVersion;
    String tapClientId;
    boolean debug;
    String gameChannel;
    TapAdCustomController customController;

    public static class Builder {
        private final TapAdConfig built = new TapAdConfig();

        public Builder withMediaId(long mediaId) {
            built.mediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            built.mediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            built.mediaKey = mediaKey;
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            built.mediaVersion = mediaVersion;
            return this;
        }

        public Builder withTapClientId(String tapClientId) {
            built.tapClientId = tapClientId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            built.debug = debug;
            return this;
        }

        public Builder withGameChannel(String gameChannel) {
            built.gameChannel = gameChannel;
            return this;
        }

        public Builder withCustomController(TapAdCustomController customController) {
            built.customController = customController;
            return this;
        }

        public TapAdConfig build() {
            return built;
        }
    }
}
