/*
 * Implements AdsConsentBase with the Huawei consent SDK. initMobileAds starts HwAds and, in debug
 * mode, logs the advertising identifier on a background thread. checkForConsent registers test
 * devices, can force consent-required behaviour for debugging, and asks the SDK for the user's
 * status. When consent is required, the status maps to the base's personalized or non-personalized
 * setting, which is also written back to the SDK. The two setter overrides use consentInformation,
 * which is assigned only in checkForConsent, so that call has to come first.
 */
package vlad.games.vlibs.adshms;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.hms.ads.consent.constant.ConsentStatus;
import com.huawei.hms.ads.consent.constant.DebugNeedConsent;
import com.huawei.hms.ads.consent.inter.Consent;
import com.huawei.hms.ads.consent.inter.ConsentUpdateListener;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.util.List;

import vlad.games.vlibs.adsbase.AdsConsentBase;

///////////////////////////////////////////////////////////////////////////////////////////
public class AdsConsentHms extends AdsConsentBase
{
private static final String TAG = "--DEBUG-- AdsConsentHms";
/**
 * Null until checkForConsent runs.
 */
private Consent consentInformation; // 定义EU用户同意信息实例对象。
///////////////////////////////////////////////////////////////////////////////////////////
public AdsConsentHms(boolean DEBUG, boolean isDebugEEA, String [] testDevices)
{
super(DEBUG, TAG, isDebugEEA, null, testDevices);
}///конструктор
///////////////////////////////////////////////////////////////////////////////////////////
@Override
public void initMobileAds()
{
HwAds.init(context);
debug.write("initMobileAds(), getSDKVersion():%s, getTestDeviceId():%s", HwAds.getSDKVersion(), Consent.getInstance(context).getTestDeviceId());
if (debug.isDebug() )
	{
	// The identifier lookup runs on its own thread rather than the caller's. Its outcome is only
	// logged.
	new Thread( ) {
	@Override
	public void run( ) {
	try
		{
		// 获取OAID信息。
		AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
		debug.write("   initMobileAds(), getAdvertisingIdInfo(), OAID, info.getId()=%s, info.isLimitAdTrackingEnabled=%s", info.getId(), info.isLimitAdTrackingEnabled());
		}///try
	catch (Exception ex)
		{
		// A failed lookup is logged and otherwise ignored.
		debug.write("   initMobileAds(), getAdvertisingIdInfo(), Exception:%s", ex.toString() );
		}///catch
	} ///-
	}.start();
	}///if
}///initMobileAds()
///////////////////////////////////////////////////////////////////////////////////////////
@Override
public void checkForConsent() 
{
debug.write("checkForConsent()");
consentInformation = Consent.getInstance(context);
// Test device ids are registered before the request so the SDK applies them to it.
if ( testDevices != null )
	{
	for(String tid : testDevices)
		{
		consentInformation.addTestDeviceId( tid );
		}	
	}
////
if( isDebugEEA )
	{
	// Makes the SDK report consent as needed, for testing behaviour under consent rules.
	consentInformation.setDebugNeedConsent( DebugNeedConsent.DEBUG_NEED_CONSENT );
	}
////
consentInformation.requestConsentUpdate(new ConsentUpdateListener()
	{
	@Override
	public void onSuccess(ConsentStatus consentStatus, boolean isNeedConsent, List<AdProvider> adProviders) 
		{
		/// 同意信息参数更新成功。
		/// consentStatus用于获取用户同意或者拒绝展示个性化广告的情况。
		debug.write("checkForConsent(), onSuccess(), isNeedConsent:%s, adProviders:%s", isNeedConsent, debug.toString(adProviders));
		/// 判断用户是否处于需要同意状态。
		if( isNeedConsent )
			{
			// When isNeedConsent is false, nothing here changes, and the base keeps its current
			// setting.
			switch (consentStatus)
				{
				case UNKNOWN:
					///用户是否同意展示个性化广告未知。
                   debug.write("   checkForConsent() -- UNKNOWN");
                   debug.write("   checkForConsent(), adProviders:%s", debug.toString(adProviders));
                   // An unknown status is treated as non-personalized.
                   setNonPersonalizedAds();
				break;
				case PERSONALIZED:
					///用户同意展示个性化广告。
                   debug.write("   checkForConsent() -- PERSONALIZED");
                   setPersonalizedAds();
				break;
				case NON_PERSONALIZED:
					///用户同意展示非个性化广告。
                    debug.write("   checkForConsent() -- NON_PERSONALIZED");
                    setNonPersonalizedAds();
				break;
				}///switch
			}///if (isNeedConsent)
		}///onSuccess()
	
   // A failed update is only logged, so the base keeps whatever setting it already had.
   @Override
   public void onFail(String errorDescription)
   {
   // 同意信息参数更新失败。
   // errorDescription保存更新失败的原因。
   debug.write("checkForConsent(), onFail(), error:%s", errorDescription );
   }///onFail()
	
	}///class
	);///consentInformation.requestConsentUpdate
}///checkForConsent()
///////////////////////////////////////////////////////////////////////////////////////////
@Override
public void setPersonalizedAds()
{
debug.write("setPersonalizedAds()");
// The base's own flag is updated first, then the SDK is told the matching status.
super.setPersonalizedAds();
///сообщаем SDK статус согласия пользователя
consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
}///setPersonalizedAds()
///////////////////////////////////////////////////////////////////////////////////////////
@Override
public void setNonPersonalizedAds()
{
debug.write("setNonPersonalizedAds()");
// Same order as setPersonalizedAds.
super.setNonPersonalizedAds();
///сообщаем SDK статус согласия пользователя
consentInformation.setConsentStatus( ConsentStatus.NON_PERSONALIZED );
}///setNonPersonalizedAds()
///////////////////////////////////////////////////////////////////////////////////////////
}///class
