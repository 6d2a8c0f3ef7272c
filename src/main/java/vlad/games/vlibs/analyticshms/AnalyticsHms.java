/*
 * Sends analytics events through the HMS instance tied to the given context. Callers on any thread
 * only post a task. The main looper later builds each event and sends it, in posting order.
 */
package vlad.games.vlibs.analyticshms;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;

import vlad.games.vlibs.debugandroid.DebugAndroid;

///////////////////////////////////////////////////////////////////////////////////////////
public class AnalyticsHms
{
/**
 * Sends events to HMS Analytics from the main looper, so callers on the game thread only queue
 * them.
 */
private static final String TAG = "--DEBUG-- AnalyticsHms";
private final DebugAndroid debug;
private final HiAnalyticsInstance analytics;
private final Handler handler;
///////////////////////////////////////////////////////////////////////////////////////////
public AnalyticsHms(boolean DEBUG, Context context)
{
this.debug = new DebugAndroid(DEBUG, TAG);
this.analytics = HiAnalytics.getInstance(context);
this.handler = new Handler(Looper.getMainLooper());
}///конструктор
///////////////////////////////////////////////////////////////////////////////////////////
public void sendEventQueue(final String category, final String action, final String label)
{
// The caller does not wait; the event is built and sent when the main looper runs this task.
handler.post(new Runnable()
	{
	@Override
	public void run()
	{
	debug.write("sendEventQueue(), category:%s, action:%s, label:%s", category, action, label);
	Bundle bundle = new Bundle();
	// The category becomes the event name, with action and label as its two string parameters.
	bundle.putString("action", action);
	bundle.putString("label", label);
	analytics.onEvent(category, bundle);
	}///run()
	}
);
}///sendEventQueue()
///////////////////////////////////////////////////////////////////////////////////////////
}///AnalyticsHms
