/*
 * Tests the ad layer on a bare activity. Consent status must reach the ad's non-personalised flag.
 * An interstitial container must hand control back after each show and load again only once its 60
 * s limit has passed.
 */
package vlad.games.vlibs.adsbase;

import android.app.Activity;
import android.os.Looper;

import com.huawei.hms.ads.consent.constant.ConsentStatus;
import com.huawei.hms.ads.consent.inter.Consent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import vlad.games.vlibs.adshms.AdsConsentHms;
import vlad.games.vlibs.adshms.AdsInterstitialHms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void consentStatusReachesNpa() {
        // The ad is built around the consent object, so isNpa follows whatever status init or
        // checkForConsent last read.
        AdsConsentHms consent = new AdsConsentHms(false, true, null);
        AdBase ad = new AdsInterstitialHms(false, "id", 60, true, consent);
        Consent.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        consent.init(activity);
        assertTrue(ad.isNpa());
        Consent.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
        consent.checkForConsent();
        assertFalse(ad.isNpa());
    }

    @Test
    public void interstitialHandsBackOnCloseOrWhenNotLoadedAndLoadsOncePerTimeLimit() {
        int[] callbacks = {0};
        AdBase ad = new AdsInterstitialHms(false, "id", 60, true, null);
        AdsContainer container = new AdsContainer(ad, activity, activity, () -> callbacks[0]++);
        container.prepare();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.prepared);
        container.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, callbacks[0]);

        // A second prepare straight after a show leaves the ad unprepared within the limit. Show
        // then hands back at once, raising the count to 2.
        container.prepare();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.prepared);
        container.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, callbacks[0]);

        // After 60 s of main-looper time, prepareWhenFailed must have led to a prepared ad.
        container.prepareWhenFailed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(ad.prepared);
    }
}
