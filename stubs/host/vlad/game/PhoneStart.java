/*
 * The start (host part, not app code): runs AndroidLauncher under Robolectric as a phone would and
 * prints what a person notices. Without taps it prints the screen each second for -Dseconds (3);
 * with -Dtaps it does each word in turn: an actor's name taps it, "x,y" taps stage coordinates
 * (1920x1080), "wait" lets a second pass. It ends by leaving the app.
 *   mvn -q test -Dtest=PhoneStart -Dtaps="960,540 btnStopwatch btnPlayStopwatch wait"
 */
package vlad.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneStart {

    @Test
    public void run() throws InterruptedException {
        Phone phone = new Phone();
        String taps = System.getProperty("taps", "").trim();
        if (taps.isEmpty()) {
            for (int i = 0; i < Integer.getInteger("seconds", 3); i++) {
                phone.run(1f);
                System.out.println(phone.report());
            }
        } else {
            System.out.println(phone.report());
            for (String word : taps.split("\\s+")) {
                System.out.println("> " + word);
                if (word.equals("wait")) {
                    phone.run(1f);
                } else {
                    String[] xy = word.split(",");
                    if (xy.length == 2) phone.tapAt(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                    else phone.tap(word);
                    phone.run(0.5f);
                }
                System.out.println(phone.report());
            }
        }
        phone.leave();
        System.out.println("left the app");
    }
}
