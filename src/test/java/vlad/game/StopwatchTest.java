package vlad.game;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class StopwatchTest extends AppCase {

    @Test
    public void stopwatchCountsPausesResetsAndReturnsToTheStrip() {
        tap("clock", "btnStopwatch");
        assertEquals("Stopwatch", toast());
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
        assertEquals("eng/0.wav (volume 1.0)", phone.sounds.get(0));

        tap("btnWatch");
        assertTrue(phone.screen().contains("[btnSettings]"));
    }
}
