/*
 * Builds the app's screen: the libGDX clock view fills a RelativeLayout, with a banner ad pinned
 * over its bottom-right corner. An interstitial shares the same consent object, and closing it, or
 * having none to show, hands control to the game's main menu. Only the banner container follows
 * the activity's pause, resume and destroy. The package-private getters give the rest of the
 * package the ad containers and analytics.
 */
package vlad.game;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import vlad.games.vlibs.adsbase.AdsContainer;
import vlad.games.vlibs.adshms.AdsBannerHms;
import vlad.games.vlibs.adshms.AdsConsentHms;
import vlad.games.vlibs.adshms.AdsInterstitialHms;
import vlad.games.vlibs.analyticshms.AnalyticsHms;

/**
 * The activity Android starts: joins the game, the platform services, the ads and the analytics.
 */
public class AndroidLauncher extends AndroidApplication {

    /**
     * Passed as the debug flag to every ad, consent and analytics object built here.
     */
    private static final boolean DEBUG = false;
    private static final String BANNER_AD_ID = "YOUR_BANNER_AD_ID";
    private static final String INTERSTITIAL_AD_ID = "YOUR_INTERSTITIAL_AD_ID";
    /**
     * Seconds between ad requests; also the banner's refresh period.
     */
    private static final int AD_TIME_LIMIT = 60;

    private AdsContainer adsContainer;
    private AdsContainer adsContainerInter;
    private AnalyticsHms analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // With both off, libGDX does not register listeners for these sensors.
        config.useAccelerometer = false;
        config.useCompass = false;

        AndroidImpl androidImpl = new AndroidImpl(this);
        DigitalClockGame game = new DigitalClockGame(androidImpl);

        RelativeLayout layout = new RelativeLayout(this);
        // The game view is added first, and RelativeLayout draws later children on top, so the
        // banner added below sits over the clock.
        layout.addView(initializeForView(game, config));

        // init() starts the ads SDK and reads consent before the banner and interstitial that hold
        // this object are created.
        AdsConsentHms consent = new AdsConsentHms(DEBUG, false, null);
        consent.init(this);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        AdsBannerHms banner = new AdsBannerHms(DEBUG, BANNER_AD_ID, AD_TIME_LIMIT, true,
                AdsBannerHms.BannerSize.BANNER_SIZE_360_57, adParams, consent);
        adsContainer = new AdsContainer(banner, this, this, null);
        layout.addView(banner.getAdView());

        // Closing the interstitial, or having none to show, opens the main menu.
        adsContainerInter = new AdsContainer(new AdsInterstitialHms(DEBUG, INTERSTITIAL_AD_ID, AD_TIME_LIMIT, true, consent),
                this, this, game::showMainMenu);

        analytics = new AnalyticsHms(DEBUG, this);

        setContentView(layout);
        // Runs last, once every field the getters return has been set.
        androidImpl.init(this, game);
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity and resumed after it, so it is never active
        // while the activity is paused.
        adsContainer.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adsContainer.resume();
    }

    @Override
    protected void onDestroy() {
        adsContainer.destroy();
        super.onDestroy();
    }

    /**
     * Writes the 0..255 brightness to the system settings in manual mode; the caller has checked
     * that writing settings is allowed.
     */
    void setBrightness(int brightness, boolean withWR) {
        // Manual mode is set first; in automatic mode the system adjusts brightness itself and the
        // stored level would not take effect.
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    void quitApp() {
        exit();
    }

    AdsContainer getAdsContainer() {
        return adsContainer;
    }

    AdsContainer getAdsContainerInter() {
        return adsContainerInter;
    }

    AnalyticsHms getAnalytics() {
        return analytics;
    }
}
