// Stand-in for the HMS Ads SDK, used only so the app builds and runs here.
package com.huawei.hms.ads.consent.bean;

public class AdProvider {
}
