/*
 * Handles broadcast intents and changes no state. When the extras carry a true "onetime" flag, it
 * formats the current time for a debug log. Because DEBUG is false, writeDebug drops every
 * message, so it does nothing visible unless that constant is changed.
 */
package vlad.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {

    static final boolean DEBUG = false;

    private static final String TAG = "--DEBUG-- AlarmReceiver";
    public static final String ONE_TIME = "onetime";
    public AlarmReceiver () {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        writeDebug("onReceive!!!");

        // getExtras can return null, so the flag is read only when a bundle is present.
        Bundle b = intent.getExtras();
        SimpleDateFormat sdFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);

        if (b != null) {
            if(b.getBoolean(ONE_TIME, false)) {
                writeDebug("One time Timer : " + sdFormat.format(new Date()));
            }
        }
    }

    private void writeDebug(String msg) {
        if (DEBUG) Log.d(TAG, msg);
    }
}
