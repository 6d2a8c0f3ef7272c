package vlad.games.vlibs.adsbase;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import vlad.games.vlibs.debugandroid.DebugAndroid;

///////////////////////////////////////////////////////////////////////////////////////////
public abstract class AdBase extends Handler
{
/**
 * One ad unit. Runs on the main looper and receives its commands from AdsContainer as message
 * codes (0 hide, 1 show, 2 prepare, 3 pause, 4 resume, 5 destroy).
 */
protected final DebugAndroid debug;
protected final String sid;
protected final boolean visible;
protected boolean prepared;
protected Context context;
protected Activity activity;
protected AdsContainer container;
/**
 * Seconds between two load requests; AdsContainer also uses it as the retry delay.
 */
final int timeLimit;
private final AdsConsentBase consent;
/**
 * elapsedRealtime() of the last allowed request, -1 before the first one.
 */
private long lastRequestTime;
///////////////////////////////////////////////////////////////////////////////////////////
public AdBase(boolean DEBUG, String TAG, String sid, int timeLimit, boolean visible, AdsConsentBase consent)
{
super(Looper.getMainLooper());
this.debug = new DebugAndroid(DEBUG, TAG);
this.sid = sid;
this.timeLimit = timeLimit;
this.visible = visible;
this.consent = consent;
this.prepared = false;
this.context = null;
this.activity = null;
this.container = null;
this.lastRequestTime = -1;
}///конструктор
///////////////////////////////////////////////////////////////////////////////////////////
public void init(AdsContainer container, Context context, Activity activity)
{
this.container = container;
this.context = context;
this.activity = activity;
}///init()
///////////////////////////////////////////////////////////////////////////////////////////
public abstract void requestNew();
///////////////////////////////////////////////////////////////////////////////////////////
protected boolean isTimeRequest()
{
long now = SystemClock.elapsedRealtime();
if ( lastRequestTime < 0 || now - lastRequestTime >= timeLimit * 1000L )
	{
	lastRequestTime = now;
	return true;
	}
return false;
}///isTimeRequest()
///////////////////////////////////////////////////////////////////////////////////////////
protected boolean isNpa()
{
return consent != null && consent.npa;
}///isNpa()
///////////////////////////////////////////////////////////////////////////////////////////
@SuppressWarnings("deprecation")
protected void muteSound(boolean mute)
{
AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
// ADJUST_MUTE and ADJUST_UNMUTE exist from API 23; older devices use setStreamMute.
if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
	{
	audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
	}
else
	{
	audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
	}
}///muteSound()
///////////////////////////////////////////////////////////////////////////////////////////
}///AdBase
