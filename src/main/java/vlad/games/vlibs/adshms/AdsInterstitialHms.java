/*
 * Wraps a Huawei InterstitialAd as an AdBase unit, created in init only when visible. Message 1
 * shows the ad and message 2 loads one. Showing a loaded ad mutes game sound. Either a show with
 * nothing loaded or the ad closing fires the container's callback, so the caller continues in both
 * cases. The listener maintains prepared: it is set on load and cleared on open or failure, so
 * each shown ad allows the next request. A failure also asks the container to prepare again.
 */
package vlad.games.vlibs.adshms;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import vlad.games.vlibs.adsbase.AdBase;
import vlad.games.vlibs.adsbase.AdsConsentBase;
import vlad.games.vlibs.adsbase.AdsContainer;

///////////////////////////////////////////////////////////////////////////////////////////
public class AdsInterstitialHms extends AdBase
{
private static final String TAG = "--DEBUG-- AdsInterstitialHms";
private InterstitialAd adInter;
///////////////////////////////////////////////////////////////////////////////////////////
public AdsInterstitialHms(boolean DEBUG, String sid, int timeLimit, boolean visible, AdsConsentBase consent)
{
super(DEBUG, TAG, sid, timeLimit, visible, consent);
// Remains null for a unit that is not visible, which the show branch treats as not loaded.
adInter = null;
}///конструктор
///////////////////////////////////////////////////////////////////////////////////////////
@Override
public void handleMessage(Message msg) 
{
switch (msg.what)
{
case 1: ///CMD_SHOW
	debug.write("handleMessage(), CMD_SHOW");
	// Shows only a fully loaded ad.
	if ( adInter != null && adInter.isLoaded() )
	{
	debug.write("   handleMessage(), CMD_SHOW, isLoaded()!!! showing...");
	///звук
	muteSound(true);
	///показ
	adInter.show(activity);
	}///-
	else
	{
	debug.write("   handleMessage(), CMD_SHOW, not loaded()");
	if ( container != null )
		{
		// With nothing to show, the callback fires at once so the caller's flow is not blocked.
		container.executeCallback();
		}
	}///-
break;

case 2: ///CMD_PREPARE
	debug.write("handleMessage(), CMD_PREPARE");
	this.requestNew();
break;

default:
break;
}///switch(msg.what)

}///handleMessage()
///////////////////////////////////////////////////////////////////////////////////////////
@Override
public void init(AdsContainer container, Context context, Activity activity)
{
super.init(container, context, activity);
if ( visible )
	{
	adInter = new InterstitialAd( this.context );
	adInter.setAdId( this.sid );
	adInter.setAdListener(new AdListener()
		{
		@Override
		public void onAdLoaded()
		{
		debug.write("onAdLoaded()");
		prepared = true;
		}///-
		
		@Override
		public void onAdClosed()
		{
		// Closing restores sound and then runs the container callback, completing the path started
		// by CMD_SHOW.
		debug.write("onAdClosed()");
		///звук
		muteSound(false);
		///уведомляем
		if ( AdsInterstitialHms.this.container != null )
			{
			AdsInterstitialHms.this.container.executeCallback();
			}///-
		}///-

		@Override
		public void onAdFailed(int errorCode)
		{
		debug.write("onAdFailed(), errorCode:%s", errorCode);
		prepared = false;
		if ( AdsInterstitialHms.this.container != null )
			{
			// Retry timing is left to the container.
			AdsInterstitialHms.this.container.prepareWhenFailed();
			}///-
		}///-

		@Override
		public void onAdClicked()
		{
		debug.write("onAdClicked()");
		}///-

		@Override
		public void onAdLeave()
		{
		debug.write("onAdLeave()");
		}///-
		
		@Override
		public void onAdOpened()
		{
		debug.write("onAdOpened()");
		// Clearing prepared on open lets requestNew load the next ad while this one is on screen.
		prepared = false;
		}///-

		@Override
		public void onAdImpression()
		{
		//срабатывет при показе на экране
		debug.write("onAdImpression(), показ засчитан!!!");
		}///-
		}
	);
	}///if
}///init()
///////////////////////////////////////////////////////////////////////////////////////////
@Override
public void requestNew()
{
// Same guards as the banner: visible, nothing prepared, and allowed by the base's timing.
if ( visible && !prepared && this.isTimeRequest() )
	{
	debug.write("requestNew()");	
    AdParam adParam;
	////////////////
	if ( isNpa() )
		{
		// 1 requests non-personalized ads when the base reports NPA consent, and 0 otherwise.
		debug.write("   requestNew(), Npa() true");
		adParam = new AdParam.Builder()
		             .setNonPersonalizedAd(1)
		             .build();
		}
	else
		{
		debug.write("   requestNew(), Npa() false");
		adParam = new AdParam.Builder()
		             .setNonPersonalizedAd(0)
		             .build();
		}
	////////////////
	this.adInter.loadAd( adParam );
	}///-
}///requestNew()
///////////////////////////////////////////////////////////////////////////////////////////
}///
