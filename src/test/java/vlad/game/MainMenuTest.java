/*
 * Exercises the main menu's per-element settings through the simulated phone: style and colour
 * arrows, the palette, hiding elements and substrate, the English switch and the like button. It
 * checks the affected label's style, colour, visibility or text, and the toasts, intents and
 * analytics logs that follow. Substrate drawing is measured by counting Batch draw calls instead
 * of reading pixels.
 */
package vlad.game;

import android.content.Intent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends AppCase {

    /**
     * How many times the actor draws text: a label with its ghost substrate draws twice.
     */
    private static int drawCalls(Actor actor) {
        // A one-element array lets the lambda increment the count. The proxy answers every Batch
        // call and returns 0 where a float is expected, because a null there could not be unboxed
        // to a primitive.
        int[] calls = {0};
        actor.draw((Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[]{Batch.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("draw")) calls[0]++;
                    return method.getReturnType() == float.class ? (Object) 0f : null;
                }), 1f);
        return calls[0];
    }

    private void assertStyle(String name, Label label) {
        assertSame(clock.skinFile.get(name, Label.LabelStyle.class), label.getStyle());
    }

    @Test
    public void styleArrowsWrapAndCentresHideElementsAndSubstrate() {
        // One right step lands on digit_02. Two left steps then go back past the starting style
        // and wrap to digit_10, the last one in the list.
        tap("clock", "btnSettings", "hourRight");
        assertStyle("digit_02", clock.lbHour);
        tap("hourLeft", "hourLeft");
        assertStyle("digit_10", clock.lbHour);

        tap("second");
        assertFalse(clock.lbSecond.isVisible());
        tap("second");
        assertTrue(clock.lbSecond.isVisible());

        // With its substrate, the year label draws twice. After the minute centre is tapped it
        // draws once, so that tap also switches the substrate off for it.
        assertEquals(2, drawCalls(clock.lbYear));
        tap("minute");
        assertEquals(1, drawCalls(clock.lbYear));
    }

    @Test
    public void colourArrowsAndPaletteRecolourAnElement() {
        tap("clock", "btnSettings", "colorRight");
        // One right step on the colour arrow gives 929292. Palette entry 5 sets 0061ff and also
        // closes the palette.
        assertEquals(Color.valueOf("929292"), clock.lbYear.getColor());
        tap("color");
        assertTrue(phone.screen().contains("[color5]"));
        tap("color5");
        assertEquals(Color.valueOf("0061ff"), clock.lbYear.getColor());
        assertFalse(phone.screen().contains("[color5]"));
    }

    @Test
    public void englishOffShowsRussianNamesOnRussianStyles() {
        tap("clock", "btnEnglish");
        assertEquals("English off", toast());
        // English off alone leaves Latin letters in the date. Only after three right steps on the
        // month style do the names turn Cyrillic.
        assertFalse(clock.lbDate.getText().toString().matches(".*[А-Я].*"));
        tap("btnSettings", "monthRight", "monthRight", "monthRight");
        assertTrue(clock.lbDate.getText().toString().matches("\\d\\d\\?[А-Я]+"));
        tap("clock", "clock", "btnEnglish");
        assertEquals("English on", toast());
        assertTrue(clock.lbDate.getText().toString().matches("\\d\\d\\?[A-Z]+"));
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianDeviceStartsWithEnglishOff() {
        assertFalse(clock.isEnglish);
        tap("clock");
        assertTrue(phone.screen().contains("[btnEnglish]"));
    }

    @Test
    public void likeOpensTheStorePageAndSendsAnEvent() {
        tap("clock", "btnSettings", "btnLike");
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        // Analytics events are checked in the log lines tagged HiAnalytics, matched against the
        // full bundle text of the event.
        assertTrue(ShadowLog.getLogsForTag("HiAnalytics").stream()
                .anyMatch(log -> log.msg.equals("A_action Bundle[{action=A_action, label=Like}]")));
    }
}
