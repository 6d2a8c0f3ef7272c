/*
 * Checks that the package manager resolves an explicit one-time alarm intent to AlarmReceiver,
 * then sends that broadcast and drains the main looper so the receiver runs. The test passes if
 * nothing throws.
 */
package vlad.game;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void receiverIsRegisteredAndTakesAOneTimeAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AlarmReceiver.class).putExtra(AlarmReceiver.ONE_TIME, true);
        assertEquals(AlarmReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
