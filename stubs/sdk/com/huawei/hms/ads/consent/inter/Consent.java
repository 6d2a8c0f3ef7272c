// Stand-in for the HMS Ads SDK, used only so the app builds and runs here.
package com.huawei.hms.ads.consent.inter;

import android.content.Context;

import com.huawei.hms.ads.consent.constant.ConsentStatus;
import com.huawei.hms.ads.consent.constant.DebugNeedConsent;

import java.util.ArrayList;

/** Answers consent requests at once with the last status set; consent is needed only in debug EEA mode. */
public class Consent {
    private static Consent instance;

    private ConsentStatus status = ConsentStatus.UNKNOWN;
    private DebugNeedConsent debugNeedConsent = DebugNeedConsent.DEBUG_DISABLED;

    private Consent() {
    }

    public static synchronized Consent getInstance(Context context) {
        if (instance == null) {
            instance = new Consent();
        }
        return instance;
    }

    public String getTestDeviceId() {
        return "stand-in-test-device";
    }

    public void addTestDeviceId(String deviceId) {
    }

    public void setDebugNeedConsent(DebugNeedConsent debugNeedConsent) {
        this.debugNeedConsent = debugNeedConsent;
    }

    public void requestConsentUpdate(ConsentUpdateListener listener) {
        listener.onSuccess(status, debugNeedConsent == DebugNeedConsent.DEBUG_NEED_CONSENT, new ArrayList<>());
    }

    public void setConsentStatus(ConsentStatus status) {
        this.status = status;
    }
}
