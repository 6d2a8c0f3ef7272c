/*
 * Measures elapsed time for a DigitalClock screen, writes hours, minutes and seconds into the
 * parent's labels, and voices the time at set intervals. Elapsed time is the banked
 * lStopwatchLastPeriod plus, while running, the milliseconds since lStopwatchLastTime. The
 * play/pause button banks the running interval or starts a new one, and reset zeroes both values.
 * updateStopwatch formats the time, plays announcements, blinks the delimiter and runs animations,
 * using the parent's skin, labels and sound players. saveCfg and loadCfg store the sound flag, the
 * paused flag and both time values as one comma-separated line in local storage. loadCfg also
 * updates buttons, so it depends on the constructor having built them.
 */
package vlad.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import vlad.games.vlibs.myui.DebugGdx;

///////////////////////////////////////////////////////////////////////////////////
class Stopwatch
{
/**
 * Tag handed to DebugGdx, which is constructed with logging disabled.
 */
private static final String TAG = "__DEBUG__ Stopwatch";
private final DebugGdx      debug;
private final DigitalClock  parent;
////////////
//stopwatch
boolean              isPausedStopwatch;
/**
 * Package-visible, so other code in the package can read or shift the start of the current running
 * interval.
 */
long                 lStopwatchLastTime;
/**
 * Milliseconds banked from earlier running intervals. Pausing adds to it and reset clears it.
 */
private long         lStopwatchLastPeriod;
private boolean      hourHopStopwatch10;
/**
 * Mirrors the sound button's checked state. While it is false, playStopwatchVoice stays silent.
 */
private boolean      isSound;
////////////
//кнопки
private ImageButton btnWatch;
private ImageButton btnPlayPauseStopwatch;
private ImageButton btnResetStopwatch;
private ImageButton btnSoundStopwatch;
/**
 * Column of stopwatch controls, package-visible so the parent can place and reveal it. It starts
 * hidden.
 */
Table tblMenuStopwatch;
private static final String FILENAME_CFG = "stopwatchcfg.txt";///имя файла
///////////////////////////////////////////////////////////////////////////////////
Stopwatch(DigitalClock parent)
{
this.parent = parent;
this.debug  = new DebugGdx( false, TAG );
// The buttons read parent.skinFile, so parent has to be assigned before this call.
this.createBtnStopwatch();
this.setDefaults();
}///конструктор
///////////////////////////////////////////////////////////////////////////////////
void setDefaults()
{
this.hourHopStopwatch10 = false;///флаг: достигнуто 10 часов на секундомере?
this.isPausedStopwatch  = true;///пауза на старте секундомера, чтобы нажать "плей"
this.lStopwatchLastTime   = System.currentTimeMillis();///текущее время начала отсчёта с момента запуска секундомера
// With nothing banked, the first press of play counts from zero.
this.lStopwatchLastPeriod = 0;
this.isSound = true;
}///setDefaults()
///////////////////////////////////////////////////////////////////////////////////
void saveCfg()
{
debug.write("saveCfg()");
debug.write("    saveCfg(), lStopwatchLastPeriod:" + lStopwatchLastPeriod + ", lStopwatchLastTime:" + lStopwatchLastTime);
// Overwrites the file, because append is false. For example, sound on, paused, 5000 ms banked and
// start time T are written as "true,true,5000,T". loadCfg reads the fields back in the same order.
Gdx.files.local( FILENAME_CFG ).writeString( isSound + "," + isPausedStopwatch + "," + lStopwatchLastPeriod + "," + lStopwatchLastTime, false);
}///saveCfg()
///////////////////////////////////////////////////////////////////////////////////
void loadCfg()
{
debug.write("loadCfg()");
// Without a saved file, the constructor's defaults stay in place.
if(!Gdx.files.local( FILENAME_CFG ).exists()) return;
try
{
// A short line throws ArrayIndexOutOfBoundsException and a bad number throws
// NumberFormatException. The catch below handles both before any button is touched.
String [] arrInfo = Gdx.files.local(FILENAME_CFG).readString().split(",");
isSound = Boolean.parseBoolean( arrInfo[0] );
isPausedStopwatch  = Boolean.parseBoolean( arrInfo[1] );
lStopwatchLastPeriod = Long.parseLong( arrInfo[2] );
// If the saved state was running, elapsed time keeps counting from this saved start, so time spent
// while the app was closed is included.
lStopwatchLastTime   = Long.parseLong( arrInfo[3] );
// Brings the sound and play/pause buttons in line with the loaded flags.
btnSoundStopwatch.setChecked( isSound );
this.setBtnPlayPauseStyle();
debug.write("    loadCfg(), lStopwatchLastPeriod:" + lStopwatchLastPeriod + ", lStopwatchLastTime:" + lStopwatchLastTime);
}
catch(Exception ex)
{
// Any parse failure falls back to defaults, which replace the fields assigned earlier in the try.
setDefaults();
debug.write("    loadCfg(), exception:" + ex.toString());
}
debug.write("    loadCfg(), end...");
}///loadCfg()
///////////////////////////////////////////////////////////////////////////////////
private void hideStopwatch()
{
// Leaving the stopwatch hands control to the parent's settings-menu place.
this.parent.setCurrentPlace( DigitalClock.Places.SETTINGS_MENU );
}///hideStopwatch()
///////////////////////////////////////////////////////////////////////////////////
///кнопки
///////////////////////////////////////////////////////////////////////////////////
private void createBtnStopwatch()
{
debug.write("createBtnStopwatch()");
///////////////////////////////////////////////////////////////
//создание самих кнопок
this.btnWatch = new ImageButton(this.parent.skinFile, "watch");
this.btnWatch.setName("btnWatch");
// The play style is used at creation because the stopwatch starts paused.
this.btnPlayPauseStopwatch = new ImageButton(this.parent.skinFile, "play");
this.btnPlayPauseStopwatch.setName("btnPlayStopwatch");
this.btnResetStopwatch = new ImageButton(this.parent.skinFile, "reset");
this.btnResetStopwatch.setName("btnResetStopwatch");
this.btnSoundStopwatch = new ImageButton(this.parent.skinFile, "sound");
this.btnSoundStopwatch.setName("btnSoundStopwatch");
// Starts checked so the button matches the default isSound of true.
this.btnSoundStopwatch.setChecked( true );
/////////////////////////////////////////////////////////////
this.btnWatch.addListener( new ClickListener()
{
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
	debug.write("btnWatch -> clicked");
	hideStopwatch();
	}///clicked()
}///ClickListener()
);///btnWatch.addListener()

this.btnSoundStopwatch.addListener( new ClickListener()
{
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
	debug.write("btnSoundStopwatch -> clicked");
	// Reads the checked state the button has just toggled on this click.
	isSound = btnSoundStopwatch.isChecked();
	}///clicked()
}///ClickListener()
);///btnSoundStopwatch.addListener()

this.btnPlayPauseStopwatch.addListener( new ClickListener()
{
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
	debug.write("btnPlayStopwatch -> clicked");
	// The flag is flipped first because setStopwatchVars chooses its branch from the new state.
	// Pausing banks the interval and resuming starts a fresh one.
	isPausedStopwatch = !isPausedStopwatch;
	setStopwatchVars();
	setBtnPlayPauseStyle();
	}///clicked()
}///ClickListener()
);///btnPlayPauseStopwatch.addListener()

this.btnResetStopwatch.addListener( new ClickListener()
{
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
	debug.write("btnResetStopwatch -> clicked");
	// Resetting leaves the paused flag alone, so a running stopwatch keeps running from zero.
	lStopwatchLastPeriod = 0;
	lStopwatchLastTime   = System.currentTimeMillis();
	hourHopStopwatch10   = false;
	// The true argument forces the display to refresh even while paused.
	updateStopwatch( true );
	// Redrawn because the hour text may drop from two digits back to one.
	parent.redrawMainClock();
	}///clicked()
}///ClickListener()
);///btnResetStopwatch.addListener()


this.tblMenuStopwatch = new Table();
this.tblMenuStopwatch.setPosition(0, 0);
this.tblMenuStopwatch.setSize( DigitalClock.TABLE_WIDTH, DigitalClock.SCREEN_HEIGHT );
this.tblMenuStopwatch.align(Align.topLeft).pad(10);
this.tblMenuStopwatch.add( this.btnWatch ).pad(10);
this.tblMenuStopwatch.row();
// Top padding of 50, 50 and then 250 keeps the reset button well apart from the others.
this.tblMenuStopwatch.add( this.btnPlayPauseStopwatch ).padTop(10*5);
this.tblMenuStopwatch.row();
this.tblMenuStopwatch.add( this.btnSoundStopwatch ).padTop(10*5);
this.tblMenuStopwatch.row();
this.tblMenuStopwatch.add( this.btnResetStopwatch ).padTop(10*25);
this.tblMenuStopwatch.setDebug( false );
// Hidden until the parent shows the stopwatch menu.
this.tblMenuStopwatch.setVisible( false );
}///createBtnStopwatch()
///////////////////////////////////////////////////////////////////////////////////
private void setBtnPlayPauseStyle()
{
// The icon shows the action the next press will take: play while paused, pause while running.
if(isPausedStopwatch) this.btnPlayPauseStopwatch.setStyle( this.parent.skinFile.get("play", ImageButton.ImageButtonStyle.class));
else this.btnPlayPauseStopwatch.setStyle( this.parent.skinFile.get("pause", ImageButton.ImageButtonStyle.class));
}///setBtnPlayPauseStyle()
///////////////////////////////////////////////////////////////////////////////////
private void setStopwatchVars()
{
// Example: running since 10,000 ms and paused at 13,500 ms with 2,000 banked gives 5,500 banked.
// Resuming only moves the start time, so the banked total is kept.
if(isPausedStopwatch)
	{
	lStopwatchLastPeriod += (System.currentTimeMillis() - lStopwatchLastTime);
	}///.
else
	{
	lStopwatchLastTime = System.currentTimeMillis();
	}///.
}///setStopwatchVars()
///////////////////////////////////////////////////////////////////////////////////
void showStopwatch()
{
// Entering the stopwatch menu is left to the parent's place switching.
this.parent.setCurrentPlace( DigitalClock.Places.STOPWATCH_MENU );
}///showStopwatch()
///////////////////////////////////////////////////////////////////////////////////
boolean isStopwatchMode()
{
// Both the stopwatch place and its menu count as stopwatch mode.
return this.parent.currentPlace == DigitalClock.Places.STOPWATCH || this.parent.currentPlace == DigitalClock.Places.STOPWATCH_MENU;
}///isStopwatchMode()
///////////////////////////////////////////////////////////////////////////////////
private long convertToMillis(int hour, int minute, int second)
{
return (hour*(3600) + minute*(60) + second)*1000;
}///convertToMillis()
///////////////////////////////////////////////////////////////////////////////////
void updateStopwatch(boolean incCounters)
{
// incCounters lets reset refresh the display while paused. Otherwise, a paused stopwatch leaves
// the labels unchanged.
if( !isPausedStopwatch || incCounters )
	{///если не пауза
	int     hourStopwatch    = 0;
	int     minuteStopwatch  = 0;
	int     secondStopwatch  = 0;
	String  strRemnantHour   = "";
	String  strRemnantMinute = "";
	String  strRemnantSecond = "";
	
	// Running time since the last start, plus the banked period.
	long lStopwatchCurrentTime = (System.currentTimeMillis() - lStopwatchLastTime) + lStopwatchLastPeriod;///вычисляем время от нажатия кнопки "пауза"/"плей"
	// Example: 3,725,400 ms gives 3725 s, then 62 min, then 1 h. Minutes become 62 - 60 = 2 and
	// seconds become 3725 - (120 + 3600) = 5, shown as "1", "02", "05". Each float result is
	// truncated by the int cast.
	secondStopwatch = (int) (lStopwatchCurrentTime / 1000f);
	minuteStopwatch = (int) (secondStopwatch / 60f);
	hourStopwatch   = (int) (minuteStopwatch / 60f);
	minuteStopwatch = minuteStopwatch - hourStopwatch * 60;
	secondStopwatch = secondStopwatch - (minuteStopwatch * 60 + hourStopwatch * 3600);
	strRemnantSecond = secondStopwatch < 10 ? "0" + secondStopwatch : "" + secondStopwatch;
	strRemnantMinute = minuteStopwatch < 10 ? "0" + minuteStopwatch : "" + minuteStopwatch;
	// Hours are not zero-padded, so the text widens at ten hours, which checkHourHopStopwatch
	// handles.
	strRemnantHour   = "" + hourStopwatch;
	////////////////////////////////////////////////////////
	///voice 
	if( hourStopwatch == 0 && minuteStopwatch == 0 && secondStopwatch % 5 == 0 ) 
		{
		// Announcement spacing: every 5 s in the first minute, every 10 s from minute 1 to 20,
		// every 20 s after that, and every 30 s once an hour has passed. Only the second value is
		// tested, so any update during a matching second announces. This includes 0:00:00.
		playStopwatchVoice( hourStopwatch, minuteStopwatch, secondStopwatch );
		}///первая минута
	else if( hourStopwatch == 0 && minuteStopwatch >= 1 && minuteStopwatch <=5 && secondStopwatch % 10 == 0 ) 
		{
		playStopwatchVoice( hourStopwatch, minuteStopwatch, secondStopwatch );
		}///1-5 минут
	else if( hourStopwatch == 0 && minuteStopwatch >= 6 && minuteStopwatch <=20 && secondStopwatch % 10 == 0 ) 
		{
		playStopwatchVoice( hourStopwatch, minuteStopwatch, secondStopwatch );
		}///6-20 минут
	else if( hourStopwatch == 0 && minuteStopwatch >= 21 && secondStopwatch % 20 == 0 ) 
		{
		playStopwatchVoice( hourStopwatch, minuteStopwatch, secondStopwatch );
		}///20+ минут
	else if( hourStopwatch > 0 && minuteStopwatch >= 0 && secondStopwatch % 30 == 0) 
		{
		playStopwatchVoice( hourStopwatch, minuteStopwatch, secondStopwatch );
		}///1+ часов
	//////////
	///мигание разделителя и анимации
	parent.secTick = !parent.secTick;
	// secTick flips on every call. With blinking enabled, every other call shows the space
	// character instead of the delimiter.
	if( parent.isDelimiter && !parent.secTick ) parent.lbDelimiter.setText( DigitalClock.CHR_DELIMITER_SPACE );
	else parent.lbDelimiter.setText( DigitalClock.CHR_DELIMITER );
	// Each animation runs only while its parent amount is positive.
	if( parent.fMoveAnimation > 0 ) parent.doMoveAnimation();
	if( parent.fHueAnimation > 0 ) parent.doColorAnimation();
	/////////
	parent.lbHour.setText( strRemnantHour );
	// Labels are set after the voice check, from the same computed values.
	parent.lbMinute.setText( strRemnantMinute );
	parent.lbSecond.setText( strRemnantSecond );
	/////////
	checkHourHopStopwatch( hourStopwatch, minuteStopwatch );
	}///-
}///updateStopwatch()
///////////////////////////////////////////////////////////////////////////////////
private void playStopwatchVoice(int hour, int minute, int second)
{
// The parent's language flag selects the player. Both receive the same time values.
if( isSound )
	{
	(!parent.isEnglish ? parent.sndRussian : parent.sndEnglish).play( hour, minute, second,  false);
	}
}///playStopwatchVoice()
///////////////////////////////////////////////////////////////////////////////////
private void checkHourHopStopwatch(int hourStopwatch, int minuteStopwatch)
{
// Fires once when the hour text reaches two digits. setDefaults and the reset button clear the
// flag.
if( !hourHopStopwatch10 && hourStopwatch == 10 && minuteStopwatch == 0 )
	{
	// minuteStopwatch must be 0, so the flag is set only while the display is in the first minute
	// of hour ten.
	debug.write("checkHourHopStopwatch(), hourHopStopwatch10");
	hourHopStopwatch10 = true;
	parent.redrawMainClock();
	}
}///checkHourHopStopwatch()
///////////////////////////////////////////////////////////////////////////////////
}///class
