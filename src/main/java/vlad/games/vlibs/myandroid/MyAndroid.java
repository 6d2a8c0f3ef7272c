/*
 * Answers questions about the device from the context that init() stores. isEnglish() must follow
 * init(), since the context is null until then.
 */
package vlad.games.vlibs.myandroid;

import android.app.Activity;
import android.content.Context;

import java.util.Locale;

import vlad.games.vlibs.debugandroid.DebugAndroid;

///////////////////////////////////////////////////////////////////////////////////////////
public class MyAndroid
{
/**
 * Device helpers that need the context, set by init().
 */
private static final String TAG = "--DEBUG-- MyAndroid";
private final DebugAndroid debug;
private Context context;
///////////////////////////////////////////////////////////////////////////////////////////
public MyAndroid(boolean debug)
{
this.debug = new DebugAndroid(debug, TAG);
this.context = null;
}///конструктор
///////////////////////////////////////////////////////////////////////////////////////////
public void init(Activity activity, Context context)
{
this.context = context;
}///init()
///////////////////////////////////////////////////////////////////////////////////////////
@SuppressWarnings("deprecation")
public boolean isEnglish()
{
// Configuration.locale works on every API level from the minimum SDK 19.
Locale locale = context.getResources().getConfiguration().locale;
debug.write("isEnglish(), locale:%s", locale);
// Only a Russian locale gives false; any other language, such as German, counts as English.
return !"ru".equals( locale.getLanguage() );
}///isEnglish()
///////////////////////////////////////////////////////////////////////////////////////////
}///MyAndroid
