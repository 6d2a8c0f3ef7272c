/*
 * Drives the clock screen through the simulated phone and checks both what it shows and what it
 * keeps. The time fields are checked against the system clock. It also covers the settings strip
 * opening and hiding, 12-hour mode and rotation, and smooth-mode frame time. Settings and
 * stopwatch state must survive a pause and restart, and the screen must behave after a quit and
 * after dispose.
 */
package vlad.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ClockTest extends AppCase {

    /**
     * Both the time taken before the action and the current time are formatted, so a minute or
     * hour boundary crossed during the test still passes. The label must equal one of them
     * upper-cased, so a lower-case marker such as "pm" is expected as "PM".
     */
    private static void assertNow(String pattern, CharSequence shown, Date before) {
        String text = shown.toString();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        assertTrue(text, Arrays.asList(format.format(before).toUpperCase(Locale.US),
                format.format(new Date()).toUpperCase(Locale.US)).contains(text));
    }

    @Test
    public void startShowsTimeDateAndBlinkingDelimiter() {
        Date before = new Date();
        phone.run(1.2f);
        assertNow("HH", clock.lbHour.getText(), before);
        assertNow("mm", clock.lbMinute.getText(), before);
        assertNow("a", clock.lbAmpm.getText(), before);
        // The question mark is not a pattern letter, so SimpleDateFormat copies it through as a
        // literal separator that the label must show too.
        assertNow("EEEE?yyyy", clock.lbYear.getText(), before);
        assertNow("dd?MMMM", clock.lbDate.getText(), before);
        Set<String> delimiters = new HashSet<>();
        // Fifteen samples 0.1 s apart span about 1.5 s of frames. The set must hold exactly the
        // colon and the blank, so the delimiter changed in that time and showed nothing else.
        for (int i = 0; i < 15; i++) {
            phone.run(0.1f);
            delimiters.add(clock.lbDelimiter.getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList(":", " ")), delimiters);
    }

    @Test
    public void settingsStripOpensClosesAndHidesByItself() {
        tap("clock");
        assertTrue(phone.screen().contains("[btnSettings]"));
        tap("right");
        assertFalse(phone.screen().contains("[btnSettings]"));
        tap("clock");
        // With no taps for 5.5 s, the opened strip must hide on its own.
        phone.run(5.5f);
        assertFalse(phone.screen().contains("[btnSettings]"));
    }

    @Test
    public void hourCentreSwitchesTo12HourTime() {
        Date before = new Date();
        // Tapping the hour element turns on 12-hour form. The screen text must then not show it as
        // a checked "[hour on]" button.
        tap("clock", "btnSettings", "hour");
        assertFalse(phone.screen().contains("[hour on]"));
        assertNow("h", clock.lbHour.getText(), before);
        assertNow("a", clock.lbAmpm.getText(), before);
        tap("hour");
        assertNow("HH", clock.lbHour.getText(), before);
    }

    @Test
    public void rotateTurnsTheClockAndBack() {
        // The hour label sits two groups deep, and that grandparent is the table whose rotation is
        // checked.
        Actor innerClock = clock.lbHour.getParent().getParent();
        tap("clock", "btnRotate");
        assertEquals(90f, innerClock.getRotation(), 0.01f);
        tap("btnRotate");
        assertEquals(0f, innerClock.getRotation(), 0.01f);
    }

    @Test
    public void smoothModeKeepsIdleFramesFast() {
        tap("clock", "btnSmooth");
        assertEquals("Smooth mode on", toast());
        tap("right");
        phone.run(5.5f);
        // Once the strip has hidden, a single frame in smooth mode must take under 100 ms of wall
        // time.
        long start = System.nanoTime();
        phone.frame();
        assertTrue((System.nanoTime() - start) / 1000000 < 100);
        tap("clock", "btnSmooth");
        assertEquals("Smooth mode off", toast());
    }

    @Test
    public void settingsAreSavedOnPauseAndReadBack() throws InterruptedException {
        // Switches to 12-hour time, then goes through the clock taps to the stopwatch and starts
        // it. This gives both the config file and the stopwatch file state to write on pause.
        tap("clock", "btnSettings", "hour", "clock", "clock", "btnStopwatch", "btnPlayStopwatch");
        phone.leave();
        assertTrue(file("savedcfg.txt").exists());
        assertTrue(file("stopwatchcfg.txt").exists());

        // A second Phone launches the app again, so the assertions below only pass if the saved
        // files were read back.
        startApp();
        assertFalse(clock.isHour);
        tap("clock", "btnSettings");
        assertFalse(phone.screen().contains("[hour on]"));
        tap("clock", "clock", "btnStopwatch");
        phone.run(1.2f);
        assertNotEquals("00", clock.lbSecond.getText().toString());
    }

    @Test
    public void quitFinishesTheActivityAndSaves() throws InterruptedException {
        Stage stage = phone.stage();
        tap("clock", "btnQuitApp");
        assertTrue(phone.activity.isFinishing());
        phone.leave();
        assertTrue(file("savedcfg.txt").exists());
        // The stage captured before quitting must be empty once leave() has let the game dispose.
        assertEquals(0, stage.getActors().size);
    }

    @Test
    public void disposedScreenStopsTicking() {
        // After dispose, the seconds label must stay the same across 2.2 s of frames, so nothing
        // keeps updating it.
        clock.dispose();
        String shown = clock.lbSecond.getText().toString();
        phone.run(2.2f);
        assertEquals(shown, clock.lbSecond.getText().toString());
    }
}
