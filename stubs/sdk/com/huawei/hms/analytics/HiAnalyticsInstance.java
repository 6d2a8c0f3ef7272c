// Stand-in for the HMS Analytics SDK, used only so the app builds and runs here.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

/** Logs each event under the tag "HiAnalytics" and sends nothing. */
public class HiAnalyticsInstance {
    HiAnalyticsInstance() {
    }

    public void onEvent(String eventId, Bundle params) {
        Log.i("HiAnalytics", eventId + " " + params);
    }
}
