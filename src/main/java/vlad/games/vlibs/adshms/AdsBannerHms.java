/*
 * Wraps a Huawei Ads BannerView as an AdBase unit. init builds the view, but only when visible,
 * inside a RelativeLayout that the host obtains through getAdView. handleMessage maps message
 * codes to hiding, showing, loading, pausing, resuming or destroying the view. The ad listener
 * sets the shared prepared flag on load, clears it on failure and asks the container to retry.
 * requestNew loads only when visible, not yet prepared and allowed by the base's timing. It picks
 * a non-personalized request from consent and keeps the view hidden until a show command arrives.
 */
package vlad.games.vlibs.adshms;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

import vlad.games.vlibs.adsbase.AdBase;
import vlad.games.vlibs.adsbase.AdsConsentBase;
import vlad.games.vlibs.adsbase.AdsContainer;

///////////////////////////////////////////////////////////////////////////////////////////
public class AdsBannerHms extends AdBase
{
private static final String TAG = "--DEBUG-- AdsBannerHms";
private BannerView adView;
private RelativeLayout adContainer;
private final RelativeLayout.LayoutParams adParams;
private final BannerSize bannerSize;
/**
 * The same timeLimit drives both the banner's own refresh interval and the base's request timing.
 */
private final int refreshBanner;
///////////////////////////////////////////////////////////////////////////////////////////
public enum BannerSize {BANNER_SIZE_320_50, BANNER_SIZE_360_57}
///////////////////////////////////////////////////////////////////////////////////////////
public AdsBannerHms(boolean DEBUG, String sid, int timeLimit, boolean visible, BannerSize bannerSize, RelativeLayout.LayoutParams adParams, AdsConsentBase consent)
{
super(DEBUG, TAG, sid, timeLimit, visible, consent);
this.refreshBanner = timeLimit;
// Stays null until init, and stays null for ever when not visible. Every handler checks it, so
// early or hidden-unit commands do nothing.
this.adView = null;
this.bannerSize = bannerSize;
this.adParams = adParams;
this.adContainer = null;
}///конструктор
///////////////////////////////////////////////////////////////////////////////////////////
@Override
public void handleMessage(Message msg)
{
switch (msg.what)
{
case 0: ///CMD_HIDE
	if (adView != null)
	{
	debug.write("handleMessage(), CMD_HIDE");
	// The banner is paused while hidden and resumed when shown again.
	adView.pause();
	adView.setVisibility(View.GONE);
	if (adContainer != null)
		{
		adContainer.setVisibility(View.GONE);
		}///-
	}///-
break;

case 1: ///CMD_SHOW
	if (adView != null)
	{
	debug.write("handleMessage(), CMD_SHOW");
	adView.resume();
	adView.setVisibility(View.VISIBLE);
	if (adContainer != null)
		{
		adContainer.setVisibility(View.VISIBLE);
		}///-
	}///-
break;

case 2: ///CMD_PREPARE
	debug.write("handleMessage(), CMD_PREPARE");
	// The guards in requestNew decide whether anything loads.
	this.requestNew();
break;

case 3: ///пауза
	if ( adView != null)
		{
		adView.pause();
		}///-
break;

case 4: ///возобновление
	if (adView != null)
		{
		adView.resume();
		}///-
break;

case 5: ///CMD_DESTROY
	debug.write("handleMessage(), CMD_DESTROY");
	if ( adView != null )
	{
		adView.destroy();
	}///-
break;

default:
break;
}///switch(msg.what)

}///handleMessage()
///////////////////////////////////////////////////////////////////////////////////////////
public RelativeLayout getAdView()
{
if (adContainer == null)
	{
	// Before init, or for a unit that is not visible, each call returns a fresh empty layout, so
	// the host always has a view to add.
	return new RelativeLayout( context );
	}
else
	{
	return adContainer;
	}
}///-
///////////////////////////////////////////////////////////////////////////////////////////
@Override
public void init(AdsContainer container, Context context, Activity activity) 
{
super.init(container, context, activity);
if ( visible )
	{
	this.adView = new BannerView(this.context);
	// getBannerSize also sets adParams.width in pixels, so it must run before addView uses those
	// params.
	BannerAdSize adSize = getBannerSize();
	adView.setBannerAdSize( adSize );
	adView.setAdId( this.sid );
	adView.setBannerRefresh(this.refreshBanner);
	// Kept hidden until a show command arrives.
	adView.setVisibility(View.GONE);
	////
	adView.setBackgroundColor(Color.TRANSPARENT);
	////
	adContainer = new RelativeLayout( context );
	////
	adContainer.addView(adView, adParams);
	adView.setAdListener(new AdListener()
		{
		@Override
		public void onAdLoaded()
		{
		debug.write("onAdLoaded()");
		// Once prepared is true, requestNew does nothing until a failure clears the flag. Later
		// refreshes come from setBannerRefresh.
		prepared = true;
		}///-
		
		@Override
		public void onAdClosed()
		{
		debug.write("onAdClosed()");
		}///-

		@Override
		public void onAdFailed(int errorCode)
		{
		debug.write("onAdFailed(), errorCode:%s", errorCode);
		prepared = false;
		if ( AdsBannerHms.this.container != null )
			{
			// Retry timing is left to the container.
			AdsBannerHms.this.container.prepareWhenFailed();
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
// Loads only for a visible unit with nothing prepared, once the base's isTimeRequest allows it.
if ( visible && !prepared && isTimeRequest() )
	{
	debug.write("requestNew()");
	AdParam adParam;
	////////////////
	if ( isNpa() )
		{
		// 1 asks for non-personalized ads when the base reports NPA consent, and 0 otherwise.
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
	this.adView.loadAd( adParam );
	if ( adView != null )
		{
		// The freshly loading banner stays hidden until CMD_SHOW.
		adView.setVisibility(View.GONE);
		}///-
	if ( this.adContainer != null )
		{
		adContainer.setVisibility(View.GONE);
		}
	}///-
}///requestNew()
///////////////////////////////////////////////////////////////////////////////////////////
private int calculateDpToPx(int size)
{
return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
}///calculateDpToPx()
///////////////////////////////////////////////////////////////////////////////////////////
private BannerAdSize getBannerSize()
{
// 360×57 is the fallback result.
BannerAdSize result = BannerAdSize.BANNER_SIZE_360_57;
switch (bannerSize)
	{
	case BANNER_SIZE_320_50:
		int px = calculateDpToPx( 320 );
		adParams.width = px;
		result = BannerAdSize.BANNER_SIZE_320_50;
	break;		
	case BANNER_SIZE_360_57:
		px = calculateDpToPx( 360 );
		adParams.width = px;
		result = BannerAdSize.BANNER_SIZE_360_57;
	break;		
	}///switch (bannerSize)
return result;
} ///getBannerSize()
///////////////////////////////////////////////////////////////////////////////////////////
} ///AdsBannerHms
