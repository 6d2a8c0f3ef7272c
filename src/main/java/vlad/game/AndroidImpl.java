/*
 * Implements the game's platform interface on Android by forwarding calls to the launcher, the
 * system settings and one shared Toast. The constructor only sets defaults, and init must then
 * supply the context and game. Until init runs, toasts do nothing, setBrightness does nothing and
 * string lookups return -1. Ad calls go to the launcher's banner and interstitial containers,
 * analytics goes to its analytics object, and each toast is posted to the launcher's handler. The
 * brightness value and the charge-watching flag are kept here so the game can read them back.
 */
package vlad.game;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import vlad.games.vlibs.debugandroid.DebugAndroid;
import vlad.games.vlibs.myandroid.MyAndroid;

class AndroidImpl implements AndroidInterface
{
    private static final String TAG = "--DEBUG-- AndroidImpl";
    private final DebugAndroid debug = new DebugAndroid(false,TAG);
    private final MyAndroid myAndroid = new MyAndroid(false);
    private final AndroidLauncher androidApp;

    /**
     * Last brightness passed to setBrightness, starting at 48. It is stored even when the write
     * grant is missing, so it can differ from the screen's actual brightness.
     */
    private int brightnessInner;
    private boolean watchingCharge;
    /**
     * One Toast is reused for all messages, and each call overwrites its text and duration.
     */
    private Toast toast;
    private DigitalClockGame game;
    private Context context;

    AndroidImpl(AndroidLauncher androidApp) {
        debug.write("AndroidImpl()");
        this.androidApp = androidApp;
        this.brightnessInner = 48;
        this.watchingCharge = false;
        this.toast = null;
        this.game = null;
        this.context = null;
    }

    void init(Context context,DigitalClockGame game) {
        debug.write("init(Context ctx)");
        this.context = context;
        this.game = game;
        // Created once here so that later toasts only need setDuration and setText.
        this.toast = Toast.makeText(context, "123", Toast.LENGTH_SHORT);
        myAndroid.init(androidApp,context);
    }

    @Override
    public void setWatchingCharge(boolean wc) {
        // The flag is stored before the permission check, so isWatchingCharge reports the new
        // value even if the notification permission is refused.
        this.watchingCharge = wc;
        requestPermissionNotification();
    }

    private void requestPermissionNotification(){
        // POST_NOTIFICATIONS needs a runtime grant only from Android 13 (TIRAMISU), and it is
        // requested only while watching is turned on.
        if (watchingCharge &&
                androidApp!=null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if (ApiModelHelper.checkSelfPermission(androidApp,
                            Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        debug.write("requestPermissionNotification(), permission.POST_NOTIFICATIONS, permission granted!");
                    } else {
                        debug.write("requestPermissionNotification(), permission.POST_NOTIFICATIONS, request permission...");
                        // Request code 1 identifies this request in the launcher's
                        // permission-result callback.
                        ApiModelHelper.requestPermissions(androidApp, new String[] {Manifest.permission.POST_NOTIFICATIONS}, 1);
                    }
        } else {
            debug.write("requestPermissionNotification(), SDK_INT < 33, permission.POST_NOTIFICATIONS not required");
        }
    }

    @Override
    public void setBrightness(int brightness, boolean withWR)  {
        if (context!=null) {
            brightnessInner = brightness;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(context)) {
                    androidApp.setBrightness(brightness,false);
                } else  if (withWR){
                    // Ask the user to grant the write-settings permission
                    Intent intent =
                            new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    // Needed because starting an activity from a context that is not an Activity
                    // requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                androidApp.setBrightness(brightness,false);
            }
        }
    }

    @Override
    public int getBrightness() {
        // Falls back to 0 when the system has no brightness setting.
        int current = 0;
        try {
            current = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException ignored) { }
        return current;
    }

    // Shows the toast on the launcher's UI thread
    private void toastMakeText(final int id, final int length) {
        // Nothing is shown before init has supplied the context and created the toast.
        if (androidApp != null && toast != null && context != null) {
            androidApp.handler.post(() -> {
                toast.setDuration(length);
                toast.setText(id);
                toast.show();
            });
        }
    }

    @Override
    public void quitApp() {
        debug.write("quitApp()");
        if (androidApp!=null) androidApp.quitApp();
    }

    private int getRStringId(String name) {
        // getIdentifier returns 0 for an unknown name and -1 means init has not run, so getRString
        // treats any id not above 0 as missing and returns an empty string.
        if (context!=null) return context.getResources().getIdentifier(name, "string", context.getPackageName());
        else return -1;
    }

    private String getRString(String name) {
        int vId = getRStringId(name);
        if (vId > 0) return context.getResources().getString(vId);
        else return "";

    }

    @Override
    public void prepareBanner() {
        debug.write("prepareBanner()");
        // Each ad call is skipped without error when the launcher or the matching container is
        // null.
        if (androidApp!=null && androidApp.getAdsContainer() != null) androidApp.getAdsContainer().prepare();
    }

    @Override
    public void prepareInterstitial() {
        debug.write("prepareInterstitial()");
        if (androidApp != null &&  androidApp.getAdsContainerInter() != null) androidApp.getAdsContainerInter().prepare();
    }

    @Override
    public void showBanner() {
        debug.write("showBanner()");
        if (androidApp != null  && androidApp.getAdsContainer() != null) androidApp.getAdsContainer().show();
    }

    @Override
    public void hideBanner() {
        debug.write("hideBanner()");
        if (androidApp != null && androidApp.getAdsContainer() != null) androidApp.getAdsContainer().hide();
    }

    @Override
    public void showInterstitial() {
        debug.write("showInterstitial()");
        if (androidApp!= null && androidApp.getAdsContainerInter() != null) androidApp.getAdsContainerInter().show();
    }

    @Override
    public void sendEventQueue(String category, String value) {
        if (androidApp != null && androidApp.getAnalytics() != null) {
            // The category is passed as both of the first two arguments, with value as the third.
            androidApp.getAnalytics().sendEventQueue(category,category,value);
        }
    }

    @Override
    public boolean isEnglish() {
        debug.write("isEnglish()");
        return myAndroid.isEnglish();
    }

    @Override
    public void toastEconomyModeOn() {
        toastMakeText(R.string.economy_mode_on,Toast.LENGTH_SHORT);
    }

    @Override
    public void toastWatchingChargeOn() {
        toastMakeText(R.string.watch_on,Toast.LENGTH_SHORT);
    }

    @Override
    public void toastWatchingChargeOff(){
        toastMakeText(R.string.watch_off,Toast.LENGTH_SHORT);
    }

    @Override
    public void toastSomeError() {
        toastMakeText(R.string.some_error,Toast.LENGTH_LONG);
    }

    @Override
    public void toastColorAnimationOff() {
        toastMakeText(R.string.color_animation_off,Toast.LENGTH_SHORT);
    }

    @Override
    public void toastMoveAnimationOff() {
        toastMakeText(R.string.move_animation_off,Toast.LENGTH_SHORT);
    }


    @Override
    public void toastSmoothOff() {
        toastMakeText(R.string.smooth_off,Toast.LENGTH_SHORT);
    }

    @Override
    public void toastSmoothOn() {
        toastMakeText(R.string.smooth_on,Toast.LENGTH_SHORT);
    }

    @Override
    public void toastEnglishOn() {
        toastMakeText(R.string.english_on,Toast.LENGTH_SHORT);
    }

    @Override
    public void toastEnglishOff() {
        toastMakeText(R.string.english_off,Toast.LENGTH_SHORT);
    }

    @Override
    public void toastSoundOn() {
        toastMakeText(R.string.voice_on,Toast.LENGTH_SHORT);
    }

    @Override
    public void toastSoundOff() {
        toastMakeText(R.string.voice_off,Toast.LENGTH_SHORT);
    }

    @Override
    public void toastStopwatch() {
        toastMakeText(R.string.stopwatch,Toast.LENGTH_SHORT);
    }

    @Override
    public void toastVoice(String name) {
        // The string is looked up by resource name, so name must match a string resource key in
        // the app package.
        toastMakeText(getRStringId(name), Toast.LENGTH_SHORT);
    }

    @Override
    public int getBrightnessInner() { return brightnessInner; }

    @Override
    public boolean isWatchingCharge() {
        return watchingCharge;
    }
}
