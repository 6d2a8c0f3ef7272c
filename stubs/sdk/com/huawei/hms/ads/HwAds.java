// Stand-in for the HMS Ads SDK, used only so the app builds and runs here.
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    private HwAds() {
    }

    public static void init(Context context) {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
