// Stand-in for the TapAd SDK (not rebuilt here): the user details the app may provide.
package com.tapsdk.tapad;

public class CustomUser {
    public static class Builder {
        public CustomUser build() {
            return new CustomUser();
        }
    }
}
