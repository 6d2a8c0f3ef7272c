// Stand-in for the HMS Ads SDK, used only so the app builds and runs here.
package com.huawei.hms.ads.consent.constant;

public enum DebugNeedConsent {
    DEBUG_DISABLED,
    DEBUG_NEED_CONSENT,
    DEBUG_NOT_NEED_CONSENT
}
