/*
 * Tests the stopwatch through the simulated phone: counting, holding while paused, resetting with
 * a spoken zero and returning to the strip. It also checks that the clock is re-centred whenever
 * the hour grows to two digits.
 */
package vlad.game;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class StopwatchTest extends AppCase {

    @Test
    public void stopwatchCountsPausesResetsAndReturnsToTheStrip() {
        tap("clock", "btnStopwatch");
        assertEquals("Stopwatch", toast());
        // A fresh stopwatch shows the hour as one digit, and the minutes and seconds as two.
        assertEquals("0 00 00", clock.lbHour.getText() + " " + clock.lbMinute.getText() + " " + clock.lbSecond.getText());

        tap("btnPlayStopwatch");
        phone.run(2.2f);
        assertNotEquals("00", clock.lbSecond.getText().toString());
        tap("btnPlayStopwatch");
        String held = clock.lbSecond.getText().toString();
        phone.run(1.2f);
        assertEquals(held, clock.lbSecond.getText().toString());

        phone.sounds.clear();
        tap("btnResetStopwatch");
        assertEquals("00", clock.lbSecond.getText().toString());
        // Reset must speak eng/0.wav at full volume.
        assertEquals("eng/0.wav (volume 1.0)", phone.sounds.get(0));

        tap("btnWatch");
        assertTrue(phone.screen().contains("[btnSettings]"));
    }

    @Test
    public void clockIsLaidOutAgainEachTimeTheHourReachesTwoDigits() throws Exception {
        // The stopwatch field is private, so reflection is used to reach it and wind its start
        // time back.
        Field field = DigitalClock.class.getDeclaredField("stopwatch");
        field.setAccessible(true);
        Stopwatch stopwatch = (Stopwatch) field.get(clock);
        Table inner = (Table) clock.lbHour.getParent().getParent();
        tap("clock", "btnStopwatch", "btnPlayStopwatch");
        for (int pass = 0; pass < 2; pass++) {
            tap("btnResetStopwatch");
            // Setting the last time ten hours back makes the next frames show 10. Doing this after
            // each reset checks that the rotation origin is re-centred to half the preferred width
            // every time, not only once.
            stopwatch.lStopwatchLastTime = System.currentTimeMillis() - 10 * 3600 * 1000L;
            phone.run(1.2f);
            assertEquals("10", clock.lbHour.getText().toString());
            assertEquals(inner.getPrefWidth() / 2, inner.getOriginX(), 0.01f);
        }
    }
}
