/*
 * Static pass-throughs to the launcher's permission methods and the NotificationChannel
 * constructor, all of which need newer API levels. AndroidImpl calls the permission methods only
 * after checking SDK_INT.
 */
package vlad.game;

import android.app.NotificationChannel;

public final class ApiModelHelper {
    public static int checkSelfPermission(AndroidLauncher launcher, String permission) {
        return launcher.checkSelfPermission(permission);
    }
    public static NotificationChannel createNotificationChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }
    public static void requestPermissions(AndroidLauncher launcher, String[] permissions, int code){
        launcher.requestPermissions(permissions,code);
    }
}
