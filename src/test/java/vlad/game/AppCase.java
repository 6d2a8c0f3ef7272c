package vlad.game;

import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from AndroidLauncher on the host phone before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    static final float CLOCK_X = 960f, RIGHT_OF_STRIP_X = 1500f, MIDDLE_Y = 540f;

    Phone phone;
    DigitalClock clock;

    @Before
    public void startApp() {
        phone = new Phone();
        clock = (DigitalClock) ((DigitalClockGame) phone.activity.getApplicationListener()).getScreen();
    }

    /**
     * Taps each actor, or "clock" / "right" (of the strip), letting the interface settle after each.
     */
    void tap(String... names) {
        for (String name : names) {
            if (name.equals("clock")) phone.tapAt(CLOCK_X, MIDDLE_Y);
            else if (name.equals("right")) phone.tapAt(RIGHT_OF_STRIP_X, MIDDLE_Y);
            else phone.tap(name);
            phone.run(0.4f);
        }
    }

    String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The shown sliders, in the order the menu lays them out.
     */
    Slider slider(int index) {
        int i = 0;
        for (Actor actor : phone.shownActors())
            if (actor instanceof Slider && i++ == index) return (Slider) actor;
        throw new AssertionError("no shown slider " + index);
    }

    File file(String name) {
        return new File(phone.activity.getFilesDir(), name);
    }
}
