/*
 * Declares the platform services the shared game code calls: brightness and charge-watching state,
 * app exit, banner and interstitial ads, queued analytics events, a language check, and short
 * toast messages for setting changes.
 */
package vlad.game;

interface AndroidInterface
{
    /**
     * Category names for analytics events sent through sendEventQueue.
     */
    String EVENT_SCREEN = "A_screen";
    String EVENT_ACTION = "A_action";

    int getBrightness();
    int getBrightnessInner();
    boolean isWatchingCharge();

    void setWatchingCharge(boolean wc);
    void setBrightness(int brightness, boolean withWR);
    void quitApp();

    void prepareBanner();
    void prepareInterstitial();

    void showBanner();
    void hideBanner();
    void showInterstitial();
    void sendEventQueue(String category, String value);

    void toastEconomyModeOn();
    void toastSomeError();
    boolean isEnglish();
    void toastColorAnimationOff();
    void toastMoveAnimationOff();

    void toastSmoothOn();
    void toastSmoothOff();

    void toastEnglishOn();
    void toastEnglishOff();

    void toastSoundOn();
    void toastSoundOff();

    void toastStopwatch();
    void toastVoice(String name);

    void toastWatchingChargeOn();
    void toastWatchingChargeOff();
}
