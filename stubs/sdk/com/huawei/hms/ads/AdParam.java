// Stand-in for the HMS Ads SDK, used only so the app builds and runs here.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public Builder setNonPersonalizedAd(int nonPersonalizedAd) {
            return this;
        }

        public AdParam build() {
            return new AdParam();
        }
    }
}
