/*
 * Covers the menus opened from the strip: brightness, movement and hue, voice, charge watching, ad
 * placement and screen analytics. Each test taps through the simulated phone and sets sliders
 * directly. It then checks the system settings, toasts, started intents, recorded sounds, banner
 * visibility or log lines that result.
 */
package vlad.game;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.huawei.hms.ads.banner.BannerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenusTest extends AppCase {

    @Test
    public void brightnessSliderWritesTheSystemSettingOrAsksForIt() throws Exception {
        ContentResolver resolver = phone.activity.getContentResolver();
        tap("clock", "btnBrightness");
        // Setting the slider value fires its change listener. That listener writes the brightness
        // and puts the system brightness mode into manual.
        slider(0).setValue(120);
        assertEquals(120, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));

        // Once the write-settings app op is denied, the next change must open the permission
        // screen for this package instead of writing. The stored brightness therefore stays at
        // 120.
        shadowOf((AppOpsManager) phone.activity.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), phone.activity.getPackageName(),
                        AppOpsManager.MODE_ERRORED);
        slider(0).setValue(60);
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:vlad.game", intent.getDataString());
        assertEquals(120, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));

        // A value of zero switches to economy mode and announces it with a toast.
        slider(0).setValue(0);
        assertEquals("Economy mode on", toast());
    }

    @Test
    public void moveAndHueSlidersDriftAndCycleTheClock() {
        // Two right colour steps give the year label 53d5fd. The later assertion that it no longer
        // has that colour shows the hue slider changed it.
        tap("clock", "btnSettings", "colorRight", "colorRight", "clock", "clock", "btnMove");
        // The group that drifts is one level above the rotating table.
        Actor mainClock = clock.lbHour.getParent().getParent().getParent();
        float y = mainClock.getY();
        // Slider 0 sets movement and slider 1 the hue speed. After 2.5 s of frames, the clock's y
        // must differ by more than one unit.
        slider(0).setValue(20);
        slider(1).setValue(0.05f);
        phone.run(2.5f);
        assertNotEquals(y, mainClock.getY(), 1f);
        assertNotEquals(Color.valueOf("53d5fd"), clock.lbYear.getColor());

        // Returning either slider to zero turns its effect off with its own toast.
        slider(0).setValue(0);
        assertEquals("Movement off", toast());
        slider(1).setValue(0);
        assertEquals("Colour cycling off", toast());
    }

    @Test
    public void voiceSpeaksTheTimeAtTheStepUnlessSoundIsOff() throws InterruptedException {
        // Sound is switched off first, so the voice step set next must stay silent across the
        // minute boundary.
        tap("clock", "btnSound");
        assertEquals("Sound off", toast());
        tap("btnVoice");
        assertEquals("Time spoken every minute", toast());
        slider(1).setValue(0.5f);

        // Runs through the start of a minute other than :00, whose first seconds speak at the step
        // "every minute"; what the wait held back plays before the sounds are cleared.
        Calendar minute = Calendar.getInstance();
        minute.set(Calendar.SECOND, 0);
        minute.set(Calendar.MILLISECOND, 0);
        // Picks the next whole minute that is at least 2 s away and not on the hour. For example,
        // at 10:59:30 it skips 11:00 and takes 11:01.
        do minute.add(Calendar.MINUTE, 1);
        while (minute.getTimeInMillis() - System.currentTimeMillis() < 2000 || minute.get(Calendar.MINUTE) == 0);
        // Waking one second early means the 2.5 s run below covers the first seconds of that
        // minute.
        Thread.sleep(minute.getTimeInMillis() - System.currentTimeMillis() - 1000);
        phone.frame();
        phone.sounds.clear();
        phone.run(2.5f);
        assertTrue(phone.sounds.toString(), phone.sounds.isEmpty());

        // The first file must be the hour capped at 20, so at 21:00 it is eng/20.wav. This follows
        // from the Russian-free English rule that later hours begin with the 20 file.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        tap("right", "btnSound");
        assertEquals("Sound on", toast());
        tap("btnVoice");
        // Moving slider 0 to 6 and back to 0 makes the clock speak once. The 0.5 volume set
        // earlier on slider 1 still applies to what it plays.
        slider(0).setValue(6);
        phone.run(1.1f);
        slider(0).setValue(0);
        phone.run(2.5f);
        assertEquals("eng/" + Math.min(hour, 20) + ".wav (volume 0.5)", phone.sounds.get(0));
        assertTrue(phone.sounds.stream().anyMatch(sound -> sound.startsWith("eng/hour_")));
    }

    @Test
    public void watchingChargeAsksForNotificationsAndToasts() {
        // Turning charge watching on must request only the notification permission, and a second
        // tap turns it off.
        tap("clock", "btnWatchingCharge");
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(phone.activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("Watching the charge on", toast());
        tap("btnWatchingCharge");
        assertEquals("Watching the charge off", toast());
    }

    @Test
    public void bannerShowsInMenusAndInterstitialLeadsToMainMenu() {
        // The banner is reached by position: first child of the second child of the root layout
        // under the content view.
        ViewGroup layout = (ViewGroup) ((ViewGroup) phone.activity.findViewById(android.R.id.content)).getChildAt(0);
        View banner = ((ViewGroup) layout.getChildAt(1)).getChildAt(0);
        assertTrue(banner instanceof BannerView);
        assertEquals(View.GONE, banner.getVisibility());
        tap("clock", "btnBrightness");
        assertEquals(View.VISIBLE, banner.getVisibility());
        tap("right");
        assertEquals(View.GONE, banner.getVisibility());

        // The settings tap goes by way of the interstitial, and the app must end up in MAIN_MENU.
        tap("btnSettings");
        assertEquals(DigitalClock.Places.MAIN_MENU, clock.currentPlace);
    }

    @Test
    public void screenChangesReachTheAnalytics() {
        tap("clock", "btnMove");
        // Opening the move menu must log a screen event labelled Move.
        assertTrue(ShadowLog.getLogsForTag("HiAnalytics").stream()
                .anyMatch(log -> log.msg.equals("A_screen Bundle[{action=A_screen, label=Move}]")));
    }
}
