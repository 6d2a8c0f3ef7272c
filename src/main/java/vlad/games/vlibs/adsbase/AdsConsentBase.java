package vlad.games.vlibs.adsbase;

import android.content.Context;

import vlad.games.vlibs.debugandroid.DebugAndroid;

///////////////////////////////////////////////////////////////////////////////////////////
public abstract class AdsConsentBase
{
/**
 * User consent for ads. Subclasses start the ads SDK and ask it for the consent status; the
 * result is kept in npa, which AdBase.isNpa() reads for each request.
 */
protected final DebugAndroid debug;
protected Context context;
protected final boolean isDebugEEA;
protected final String[] testDevices;
/**
 * true when only non-personalized ads may be requested.
 */
boolean npa;
///////////////////////////////////////////////////////////////////////////////////////////
public AdsConsentBase(boolean DEBUG, String TAG, boolean isDebugEEA, String[] publisherIds, String[] testDevices)
{
this.debug = new DebugAndroid(DEBUG, TAG);
this.isDebugEEA = isDebugEEA;
this.testDevices = testDevices;
this.context = null;
this.npa = false;
}///конструктор
///////////////////////////////////////////////////////////////////////////////////////////
public void init(Context context)
{
this.context = context;
initMobileAds();
checkForConsent();
}///init()
///////////////////////////////////////////////////////////////////////////////////////////
public abstract void initMobileAds();
///////////////////////////////////////////////////////////////////////////////////////////
public abstract void checkForConsent();
///////////////////////////////////////////////////////////////////////////////////////////
public void setPersonalizedAds()
{
npa = false;
}///setPersonalizedAds()
///////////////////////////////////////////////////////////////////////////////////////////
public void setNonPersonalizedAds()
{
npa = true;
}///setNonPersonalizedAds()
///////////////////////////////////////////////////////////////////////////////////////////
}///AdsConsentBase
