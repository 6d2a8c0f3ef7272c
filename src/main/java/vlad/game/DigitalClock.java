/*
 * Shows a full-screen digital clock on a fixed 1920×1080 scene2d stage, with side menus for label
 * styles and colours, brightness, motion, voice announcements and a stopwatch mode. A one-second
 * Timer task drives updateClock, which fills the time labels, blinks the delimiter, steps the move
 * and hue animations and plays voice; a ten-second task refreshes the date labels. Every screen
 * change goes through setCurrentPlace, which shows the new panel, hides the old one, sets the
 * frame-rate policy and calls redrawMainClock. Settings go to a comma-separated local file and are
 * read back at the end of create.
 */
package vlad.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import vlad.games.vlibs.myui.DebugGdx;
import vlad.games.vlibs.myui.LabelSubstrate;
import vlad.games.vlibs.myui.MatrixButtons;
import vlad.games.vlibs.myui.MyUI;
import vlad.games.vlibs.myui.TripleButtons;

/**
 * Acts both as the screen and as a fallback input processor: the stage sits first in the
 * multiplexer, so only touches that no widget consumes reach touchDown.
 */
public class DigitalClock implements Screen, InputProcessor {

    /**
     * Virtual stage size; the FitViewport scales it to the window, and all layout and touch
     * thresholds below are in these units.
     */
    static float SCREEN_WIDTH = 1920f;
    static float SCREEN_HEIGHT = 1080f;
    static float TABLE_WIDTH = 430f;//ширина меню

    /**
     * Left edge of the right-hand menu and colour panel: 1920 − 430 = 1490; create recomputes it
     * because the fields it is built from are not final.
     */
    private static float TABLE_RIGHT = SCREEN_WIDTH - TABLE_WIDTH;
    /**
     * X position that parks the colour panel just past the right edge of the stage, so it slides
     * in from off screen.
     */
    private static float TABLE_COLORS_OUT = SCREEN_WIDTH + 10f;
    private static final String TAG = "__DEBUG__ DigitalClock";

    public static final boolean DEBUG = false;
    static final boolean DEBUGTBL = false; //границы таблиц


    static final String CHR_DELIMITER = ":"; // разделитель

    private static final Interpolation interLinear = Interpolation.linear;
    /**
     * Both time formats yield four comma-separated fields, hour, minute, second and AM/PM marker,
     * which updateClock splits by index; HH gives 00–23 and h gives 1–12 with no leading zero.
     */
    private static final SimpleDateFormat sdfTime24 = new SimpleDateFormat("HH,mm,ss,a", Locale.US);
    private static final SimpleDateFormat sdfTime12 = new SimpleDateFormat("h,mm,ss,a", Locale.US);
    /**
     * Split in refreshWeekMonth, where only field 0 (day of month) and field 3 (year) are used;
     * month and weekday names come from the switch methods instead.
     */
    private static final SimpleDateFormat sdfDate = new SimpleDateFormat("dd,MMMM,EEEE,yyyy", Locale.US);
    private static final String CHR_DATE_SPACE = "?";
    static final String CHR_DELIMITER_SPACE = " ";

    /**
     * After DELAY_DOWNFPS seconds on the clock or stopwatch with no place change, currentFPS drops
     * from MAX_FPS to currentMinFPS, which is MIN_FPS unless smoothing is on.
     */
    private static final float DELAY_DOWNFPS = 5f; //время ожидания в таймере, чтобы уменьшить FPS до минимального
    private static final float MIN_FPS = 8f; //"ленивый" FPS, если за последние N секунд не было касаний экрана(мыши)
    private static final float MAX_FPS = 40f; //рабочий FPS с анимацией

    private static final float DELAY_HIDE = 5f; //время в секундах до скрытия меню
    private static final float DURATION_INTERFACE = 0.2f; // длительность действий в меню
    /**
     * Palette size; colour row indices run 0–23 and the colour matrix has one button per entry.
     */
    private static final int MAX_COLORS = 24; //количество цветов в палитре
    /**
     * Number of clock labels; lbsClocks, trbArray and trbClockColors each hold this many.
     */
    private static final int MAX_ELEMENTS = 7; //количество элементов для изменения

    /**
     * Minute intervals for voice announcements, indexed by (int) fVoice; VOICE_STEPS_STR holds the
     * matching message keys at the same index, so both arrays must keep the same length and order.
     */
    private static final int[] VOICE_STEPS = new int[]{1, 5, 10, 15, 20, 30, 60};
    private static final String[] VOICE_STEPS_STR = new String[]{"every_1", "every_5", "every_10", "every_15", "every_20", "every_30", "every_60"};

    private static final float SLIDER_MIN = 0f;
    private static final float SLIDER_MAX = 255f;
    private static final float SLIDER_STEP = 1f;

    /**
     * Range of the substrate slider; updateSubstrateCoefficient turns a value v into a label
     * coefficient of 1 − v, so 0.05 gives 0.95 and 0.35 gives 0.65.
     */
    static private final float SL_SUB_MIN = 0.05f; //прозрачность
    static private final float SL_SUB_MAX = 0.35f; //непрозрачность
    static private final float SL_SUB_STEP = 0.001f; //шаг

    private static final float SL_HUE_MIN = 0f;
    /**
     * The hue slider moves in steps of 0.005 between 0 and 0.1, twenty steps in all; 0 means
     * colour animation off.
     */
    private static final float SL_HUE_MAX = 0.1f;
    private static final float SL_HUE_STEP = 5f / 1000;

    private static final float SL_MOVE_MIN = 0f;
    /**
     * Stage units the clock moves per one-second moveBy action; 0 switches motion off.
     */
    private static final float SL_MOVE_MAX = 50f;
    private static final float SL_MOVE_STEP = 1f;

    private static final float SL_VOICE_MIN = 0f;
    /**
     * Equals 6, the last index of VOICE_STEPS, so the voice slider selects an interval index
     * rather than a number of minutes.
     */
    private static final float SL_VOICE_MAX = VOICE_STEPS.length - 1;
    private static final float SL_VOICE_STEP = 1f;

    /**
     * Volume never reaches 0 on the slider; setSliderStyle is passed −1 for this slider and the
     * voice slider, a value neither can hold, so both always keep the normal style.
     */
    private static final float SL_VOLUME_MIN = 0.01f;
    private static final float SL_VOLUME_MAX = 1f;
    private static final float SL_VOLUME_STEP = 0.01f;

    /**
     * Local file that saveCfg overwrites and loadCfg parses; its field order is fixed by those two
     * methods.
     */
    private static final String FILENAME_CFG = "savedcfg.txt";
    private static final long MEGABYTES = 1024 * 1024;

    private final DebugGdx debug;
    private final DigitalClockGame game;
    private Viewport viewportMain;

    Skin skinFile;
    private Stage stageMain;
    private SpriteBatch batch; // для fps
    private BitmapFont fontFPS;  // для вывода fps
    /**
     * Flipped on each updateClock call; with isDelimiter set, the delimiter shows a space while
     * this is false, so the colon is on one tick and off the next.
     */
    boolean secTick; //true - тикает секунда

    /**
     * Frame rate that render throttles to; only values other than MAX_FPS cause sleeping.
     */
    private float currentFPS; //текущий fps
    /**
     * Rate the down-FPS timer falls back to: MIN_FPS normally, MAX_FPS when smoothing is on, kept
     * in step by setSmooth.
     */
    private float currentMinFPS = MIN_FPS; //текущий минимальный fps
    private float fSubstrate; //прозрачность подложки часов
    /**
     * Voice slider value, used as an index into VOICE_STEPS and VOICE_STEPS_STR after a cast to
     * int.
     */
    private float fVoice; //шаг озвучивания времени
    private float fVolume; //громкость озвучивания
    private int iBrightness; //яркость экрана

    /**
     * Screens the clock can be in; setCurrentPlace keeps currentPlace and oldPlace, and its two
     * switches define what entering and leaving each place does.
     */
    enum Places {SETTINGS_MENU, MAIN_MENU, MOVE_MENU, VOICE_MENU, BRIGHTNESS_MENU, STOPWATCH, STOPWATCH_MENU, CLOCK}

    Places currentPlace; // текущее место на экране
    private Places oldPlace;

    /**
     * Visibility flags per element; isHour selects the 24-hour format and isSubstrate, toggled
     * from the minute row, shows the substrate on every label.
     */
    boolean isYear, isDate, isHour, isDelimiter, isSubstrate, isSecond, isAmpm;
    private boolean isLandscape, isSmooth, isSound; //текущий режим вращения, сглаживания, звука
    boolean isEnglish;
    float fHueAnimation;
    float fMoveAnimation;
    private Color[] clColors;
    private Date nowTime; //дата
    /**
     * Latches so that in 12-hour mode redrawMainClock runs once when the hour text gains a digit
     * at 10:00 and once when it loses one at 1:00.
     */
    private boolean hourHop10, hourHop01; //переход часа на 10 и на 1 в 12-часовом режиме
    /**
     * Set once a voice announcement has played in the current matching window and cleared on the
     * first tick outside it.
     */
    private boolean doneVoiceTime; //время уже озвучено



    /**
     * Parallel to strDigitStyleNames: entry i is the substrate character drawn behind labels using
     * digit style i.
     */
    private char[] charDigitSubstrates;
    private char[] charDateSubstrates;
    /**
     * Parallel to strDateStyleNames: true where a date style may show Russian weekday and month
     * names.
     */
    private boolean[] isDateRusLang; // на каких элементах нужно попробовать русский язык
    private String[] strDigitStyleNames;
    private String[] strDateStyleNames;
    /**
     * Cells whose height or width is set to zero to collapse the year, date and seconds/AM-PM
     * areas when hidden.
     */
    private Cell<LabelSubstrate> cellYear, cellDate;
    private Cell<Table> cellSecond;
    /**
     * Signed move step in stage units per second; its sign is the current direction and its
     * magnitude follows fMoveAnimation.
     */
    private float curMoveSpeed; // скорость перемещения табло
    /**
     * Index of the clock element whose colour the matrix is editing, shared between the colour row
     * callbacks and the matrix OK action.
     */
    private int curColorEdit; // текущее значение палитры для изменения
    /**
     * Menus lie over the clock; each menu table is shown on entering its place and hidden on
     * leaving it in setCurrentPlace.
     */
    private Table tblMainClock, tblInnerClock, tblClock, tblSettings, tblColors,
            tblMenuLeft, tblMenuRight, tblMenuBrightness, tblMenuMove, tblMenuVoice;

    private TripleButtons trbYear, trbHour, trbDelimiter, trbMinute, trbSecond, trbAmpm, trbDate;
    private TripleButtons[] trbArray, trbClockColors;
    private Slider slBrightness, slSubstrate, slHueAnimation, slMoveAnimation, slVoice, slVolume;
    private ImageButton btnEnglish, btnLike, btnSound, btnSmooth, btnSettings, btnRotate, btnBrightness, btnMove, btnWatchingCharge, btnVoice, btnQuitApp;
    LabelSubstrate lbYear, lbDate, lbHour, lbDelimiter, lbMinute, lbSecond, lbAmpm;

    /**
     * Clock labels in the same order as trbArray and trbClockColors, so index i links a label to
     * its style row and colour row; loadCfg and stopColorAnimation depend on that order.
     */
    private LabelSubstrate[] lbsClocks;
    private MatrixButtons mtxColors;
    private ImageButton btnStopwatch;
    /**
     * Own Timer instances, so stopping them leaves the clock tasks on the shared Timer running.
     */
    private Timer timerSettings, timerDownFps;
    private Timer.Task timerSettingsTask, timerDownFpsTask, timerClockTask, timerWeekMonthTask;
    private Stopwatch stopwatch;
    /**
     * Reused by calculateMove on every tick instead of a new vector.
     */
    private Vector2 screenCoords;

    SoundVoice sndEnglish, sndRussian; //звуки озвучивания

    /**
     * Only stores the game and the debug logger; the stage and widgets are built later in create.
     */
    DigitalClock(DigitalClockGame game) {
        this.game = game;
        debug = new DebugGdx(DEBUG, TAG);
    }

    /**
     * Bounces the clock inside the given bounds: it finds the stage position of the inner table's
     * origin, reverses curMoveSpeed when the next step would push the scaled half-size past an
     * edge, and queues a one-second moveBy on the outer table.
     */
    private void calculateMove(float left, float right) {

        MoveByAction moveByAction;

        // Half of the scaled preferred height; in portrait the inner table is rotated 90 degrees,
        // so this same height is its horizontal extent.
        float sizeHalf = tblInnerClock.getPrefHeight() * tblInnerClock.getScaleY() * 0.5f; //минимальное значение без ограничений

        // setOriginMainClock puts the origin at the centre, so after conversion screenCoords holds
        // the clock's centre in stage coordinates.
        screenCoords.set(tblInnerClock.getOriginX(), tblInnerClock.getOriginY());

        tblInnerClock.localToStageCoordinates(screenCoords); //с учетом центра масс и скейла, все координаты текущие

        if (isLandscape) {

            // Example: centre y 1000, half size 100, speed 10 gives 1110 ≥ 1080, so the speed
            // becomes −fMoveAnimation and the clock heads down.
            if (screenCoords.y + sizeHalf + curMoveSpeed >= SCREEN_HEIGHT) curMoveSpeed = -fMoveAnimation;
            else if (screenCoords.y - sizeHalf + curMoveSpeed <= 0f) curMoveSpeed = fMoveAnimation;

            // The moveBy lasts one second to match the one-second tick that calls this through
            // doMoveAnimation, so successive steps join into steady motion.
            moveByAction = Actions.moveBy(0f, curMoveSpeed, 1f, Interpolation.linear);

        } else {

            // In portrait the clock moves sideways between left and right, which exclude the left
            // menu strip when a menu is open.
            if (screenCoords.x + sizeHalf + curMoveSpeed >= right) curMoveSpeed = -fMoveAnimation;
            else if (screenCoords.x - sizeHalf + curMoveSpeed <= left) curMoveSpeed = fMoveAnimation;

            moveByAction = Actions.moveBy(curMoveSpeed, 0f, 1f, Interpolation.linear);


        }

        // Motion goes on the outer table, while scale and rotation actions go on the inner one.
        tblMainClock.addAction(moveByAction);
    }


    /**
     * Stops any hue animation on every label, then fades this label and the row's centre button to
     * palette colour curInd and records it as the substrate base colour.
     */
    private void changeColor(LabelSubstrate lbSubstrate, int curInd, ImageButton btnCenter) {

        float duration = getDurationInterface();
        // stopColorAnimation sets fHueAnimation to 0, so choosing a colour turns colour cycling
        // off for all labels.
        stopColorAnimation();

        // Clearing first stops an earlier colour fade on the button from finishing after this one.
        btnCenter.clearActions();
        btnCenter.addAction(Actions.color(clColors[curInd], duration, Interpolation.linear));

        lbSubstrate.addAction(Actions.color(clColors[curInd], duration, Interpolation.linear));
        lbSubstrate.setSubstrateColorBase(clColors[curInd]);

    }

    /**
     * Applies the row's current date style to a label: substrate character and LabelStyle come
     * from the two parallel arrays at the same index.
     */
    private void changeStyleDate(LabelSubstrate lbSubstrate, TripleButtons trb) {

        debug.write("changeStyleDate(), getCurrentIndex():%s", trb.getCurrentIndex());
        lbSubstrate.setSubstrate(charDateSubstrates[trb.getCurrentIndex()]);
        lbSubstrate.setStyle(skinFile.get(strDateStyleNames[trb.getCurrentIndex()], Label.LabelStyle.class));

    }

    /**
     * The delimiter keeps its own substrate: a space when the chosen digit style has a blank
     * substrate, otherwise a colon, whatever that style's digit substrate character is.
     */
    private void changeStyleDelimiter() {

        char chr = charDigitSubstrates[trbDelimiter.getCurrentIndex()];
        lbDelimiter.setSubstrate((chr == ' ') ? ' ' : ':');
        lbDelimiter.setStyle(skinFile.get(strDigitStyleNames[trbDelimiter.getCurrentIndex()], Label.LabelStyle.class));

    }

    private void changeStyleDigit(LabelSubstrate lbSubstrate, TripleButtons trb) {

        debug.write("changeStyleDigit(), getCurrentIndex():%s", trb.getCurrentIndex());
        lbSubstrate.setSubstrate(charDigitSubstrates[trb.getCurrentIndex()]);
        lbSubstrate.setStyle(skinFile.get(strDigitStyleNames[trb.getCurrentIndex()], Label.LabelStyle.class));

    }

    /**
     * Showing makes the label visible and then fades it in; hiding fades it out and then makes it
     * invisible, so it disappears only after the fade.
     */
    private void changeVisible(LabelSubstrate lbSubstrate, boolean visible) {

        float duration = getDurationInterface();

        // Removes earlier alpha actions so a quick second toggle is not undone by a fade still
        // running.
        MyUI.clearAlphaAction(lbSubstrate);

        Action actionFirst = (visible) ? Actions.visible(true) : Actions.fadeOut(duration, interLinear);
        Action actionSecond = (visible) ? Actions.fadeIn(duration, interLinear): Actions.visible(false);

        lbSubstrate.addAction(Actions.sequence(actionFirst, actionSecond));

    }

    /**
     * In 12-hour mode the hour text goes from one digit to two at 10:00 and back at 1:00; this
     * redraws the clock once at each change so its scale fits the new width.
     */
    private void checkHourHop(String strHour, String strMin) {

        // isHour means the 24-hour format, whose two-digit hour never changes width.
        if (isHour) return;

        int iHour = Integer.parseInt(strHour);

        // The latches alternate: reaching 10:00 sets hourHop10 and clears hourHop01, so the next
        // redraw can only come at 1:00, and the reverse.
        if (!hourHop10 && iHour == 10) {

            // Only minute 00 counts; at 10:01 the method returns without setting the latch.
            if (Integer.parseInt(strMin) != 0) return;
            debug.write("checkHourHop(), hourHop10");
            hourHop10 = true;
            hourHop01 = false;

        } else if (!hourHop01 && iHour == 1) {

            if (Integer.parseInt(strMin) != 0) return;
            debug.write("checkHourHop(), hourHop01");
            hourHop10 = false;
            hourHop01 = true;

        } else return;

        redrawMainClock();
    }

    /**
     * Builds the rating button; its click sends a Like event and opens a store page whose language
     * matches isEnglish.
     */
    private void createBtnApps() {

        debug.write("createBtnApps()");

        btnLike = new ImageButton(skinFile, "like");
        btnLike.setName("btnLike");
        btnLike.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                debug.write("try like...");
                sendEventQueue("Like");
                String url;

                if (DigitalClock.this.isEnglish)
                    url = "https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en";
                else
                    url = "https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=ru";
                Gdx.net.openURI(url);
            }
        });

    }

    /**
     * Builds the hidden left panel with two vertical sliders: screen brightness 0–255 passed to
     * the platform, and substrate opacity that rescales every label's coefficient.
     */
    private void createBtnBrightness() {

        debug.write("createBtnBrightness()");
        tblMenuBrightness = new Table();
        tblMenuBrightness.setPosition(0f, 0f);
        tblMenuBrightness.setSize(TABLE_WIDTH, SCREEN_HEIGHT);
        tblMenuBrightness.align(Align.topLeft).padTop(10f);

        // The style is set from the stored value right away, so a slider starting at its minimum
        // is already grayed.
        slSubstrate = new Slider(SL_SUB_MIN, SL_SUB_MAX, SL_SUB_STEP, true, skinFile);
        slSubstrate.setValue(fSubstrate);
        setSliderStyle(slSubstrate, fSubstrate, SL_SUB_MIN);

        slSubstrate.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {

                fSubstrate = slSubstrate.getValue();
                debug.write("changed(), fSubstrate:%s", fSubstrate);

                setSliderStyle(slSubstrate, fSubstrate, SL_SUB_MIN);

                updateSubstrateCoefficient();

            }
        });

        slBrightness = new Slider(SLIDER_MIN, SLIDER_MAX, SLIDER_STEP, true, skinFile);
        slBrightness.setValue(iBrightness);
        setSliderStyle(slBrightness, iBrightness, SLIDER_MIN);

        slBrightness.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {

                iBrightness = (int) slBrightness.getValue();
                debug.write("changed(), iBrightness:%s", iBrightness);
                // Without the platform interface brightness is only stored; 0 additionally shows
                // an economy mode toast.
                if (game.andrImpl != null) {
                    game.andrImpl.setBrightness(iBrightness, true);
                    if (iBrightness == 0) game.andrImpl.toastEconomyModeOn();
                }

                setSliderStyle(slBrightness, iBrightness, SLIDER_MIN);
            }
        });

        Image imgLamp = new Image(skinFile, "lamp");
        imgLamp.setName("imgLamp");
        Image imgSubstrate = new Image(skinFile, "substrate");
        imgSubstrate.setName("imgSubstrate");

        tblMenuBrightness.add(imgLamp).pad(20f).align(Align.center);
        tblMenuBrightness.add(imgSubstrate).pad(20f).align(Align.center);
        tblMenuBrightness.row();
        tblMenuBrightness.add(slBrightness).pad(10f).align(Align.center).expandY().fillY();
        tblMenuBrightness.add(slSubstrate).pad(10f).align(Align.center).expandY().fillY();
        tblMenuBrightness.setDebug(DEBUGTBL);
        tblMenuBrightness.setVisible(false);
    }

    /**
     * Builds the off-screen colour matrix; OK copies the selected palette index into the edited
     * row, recolours its label and slides the panel back out.
     */
    private void createBtnColors() {

        debug.write("createBtnColors()");

        // curColorEdit is set by the colour row's toggle callback before the panel shows, so the
        // OK action edits that same row.
        Runnable runnableOk = () -> {
            trbClockColors[curColorEdit].setCurrentIndex(mtxColors.getSelectedIndex());
            changeColor(lbsClocks[curColorEdit], mtxColors.getSelectedIndex(), trbClockColors[curColorEdit].getBtnCenter());
            hideTblColors();
        };

        mtxColors = new MatrixButtons(skinFile, "select", "color",MAX_COLORS, -1,
                3, 5f, runnableOk);

        // Tints each matrix button with the palette colour at its own index, so button i previews
        // clColors[i].
        mtxColors.foreach(() -> {
            int ind = mtxColors.getCurrentIndexBtn();
            mtxColors.getCurrentBtn().setColor(clColors[ind]);
        });

        tblColors = new Table();
        // Starts parked off screen at TABLE_COLORS_OUT and hidden; showTblColors slides it to
        // TABLE_RIGHT.
        tblColors.setPosition(TABLE_COLORS_OUT, 0f);
        tblColors.setSize(SCREEN_WIDTH - TABLE_RIGHT, SCREEN_HEIGHT);
        tblColors.align(Align.top).padTop(10f);
        tblColors.add(mtxColors.getTable());
        tblColors.setDebug(DEBUGTBL);
        tblColors.setVisible(false);

    }

    /**
     * Builds the hidden motion panel with a move speed slider and a hue speed slider; setting
     * either to 0 stops that animation at once and shows a toast.
     */
    private void createBtnMove() {

        tblMenuMove = new Table();
        tblMenuMove.setPosition(0f, 0f);
        tblMenuMove.setSize(TABLE_WIDTH, SCREEN_HEIGHT);
        tblMenuMove.align(Align.topLeft).padTop(10f);

        slHueAnimation = new Slider(SL_HUE_MIN, SL_HUE_MAX, SL_HUE_STEP, true, skinFile);
        slHueAnimation.setValue(fHueAnimation);
        setSliderStyle(slHueAnimation, fHueAnimation, SL_HUE_MIN);


        slMoveAnimation = new Slider(SL_MOVE_MIN, SL_MOVE_MAX, SL_MOVE_STEP, true, skinFile);
        slMoveAnimation.setValue(fMoveAnimation);
        setSliderStyle(slMoveAnimation, fMoveAnimation, SL_MOVE_MIN);

        slHueAnimation.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                fHueAnimation = slHueAnimation.getValue();
                // Pushes the new hue speed into every label; updateClock cycles colours only while
                // fHueAnimation is above 0.
                setElementsHslSpeed();

                if (MyUI.floatEqual(fHueAnimation, SL_HUE_MIN)) {
                    stopColorAnimation();
                    if (game.andrImpl != null) game.andrImpl.toastColorAnimationOff();
                }

                setSliderStyle(slHueAnimation, fHueAnimation, SL_HUE_MIN);
                debug.write("changed(), fHueAnimation:%s", fHueAnimation);
            }
        });

        slMoveAnimation.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                fMoveAnimation = slMoveAnimation.getValue();
                // Keeps the current direction and only changes the magnitude of curMoveSpeed.
                setMoveAnimation();

                if (MyUI.floatEqual(fMoveAnimation, SL_MOVE_MIN)) {
                    stopMoveAnimation();
                    if (game.andrImpl != null) game.andrImpl.toastMoveAnimationOff();
                }

                setSliderStyle(slMoveAnimation, fMoveAnimation, SL_MOVE_MIN);
                debug.write("changed(), fMoveAnimation:%s", fMoveAnimation);
            }
        });

        Image imgHue = new Image(skinFile, "hue");
        imgHue.setName("imgHue");
        Image imgMove = new Image(skinFile, "move");
        imgMove.setName("imgMove");

        tblMenuMove.add(imgMove).pad(20f).align(Align.center);
        tblMenuMove.add(imgHue).pad(10f).align(Align.center);
        tblMenuMove.row();
        tblMenuMove.add(slMoveAnimation).pad(10f).align(Align.center).expandY().fillY();
        tblMenuMove.add(slHueAnimation).pad(10f).align(Align.center).expandY().fillY();
        tblMenuMove.setDebug(DEBUGTBL);
        tblMenuMove.setVisible(false);
    }

    /**
     * Builds the hidden settings grid of buttons in two columns and wires each to its setter, a
     * place change or a platform call, with a toast where a platform interface exists.
     */
    private void createBtnSettings() {

        debug.write("createBtnSettings()");

        btnStopwatch = new ImageButton(skinFile, "stopwatch");
        btnStopwatch.setName("btnStopwatch");
        btnStopwatch.setChecked(false);//true - запущен

        btnSettings = new ImageButton(skinFile, "settings");
        btnSettings.setName("btnSettings");

        btnRotate = new ImageButton(skinFile, "rotate");
        btnRotate.setName("btnRotate");

        btnBrightness = new ImageButton(skinFile, "brightness");
        btnBrightness.setName("btnBrightness");

        btnMove = new ImageButton(skinFile, "move");
        btnMove.setName("btnMove");

        btnSmooth = new ImageButton(skinFile, "smooth");
        btnSmooth.setName("btnSmooth");
        btnSmooth.setChecked(isSmooth);


        btnWatchingCharge = new ImageButton(skinFile, "watching_charge");
        btnWatchingCharge.setName("btnWatchingCharge");
        // Charge watching state comes from the platform; with no platform interface the button
        // starts unchecked.
        if (game.andrImpl != null)
            btnWatchingCharge.setChecked(game.andrImpl.isWatchingCharge());
        else btnWatchingCharge.setChecked(false);

        btnEnglish = new ImageButton(skinFile, "english");
        btnEnglish.setName("btnEnglish");
        btnEnglish.setChecked(isEnglish);

        btnSound = new ImageButton(skinFile, "sound");
        btnSound.setName("btnSound");
        btnSound.setChecked(true);

        btnVoice = new ImageButton(skinFile, "voice");
        btnVoice.setName("btnVoice");

        btnQuitApp = new ImageButton(skinFile, "quit");
        btnQuitApp.setName("btnQuitApp");


        //////////// события для кнопок
        btnStopwatch.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                debug.write("btnStopwatch -> clicked");
                stopwatch.showStopwatch();
                if (game.andrImpl != null) game.andrImpl.toastStopwatch();
            }
        });

        // Settings opens an interstitial on the platform; without one it goes straight to the
        // game's main menu.
        btnSettings.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                debug.write("btnSettings -> clicked");
                showInterstitial();
            }
        });

        btnEnglish.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                debug.write("btnEnglish -> clicked");
                // Week and month text is rebuilt at once so the language switch shows without
                // waiting for the ten-second refresh.
                setEnglish(!isEnglish);
                refreshWeekMonth();
                if (isEnglish) toastEnglishOn();
                else toastEnglishOff();
            }
        });

        btnSound.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                debug.write("btnSound -> clicked");
                setSound(!isSound);
                if (game.andrImpl != null) {
                    if (isSound) game.andrImpl.toastSoundOn();
                    else game.andrImpl.toastSoundOff();
                }
            }
        });

        btnWatchingCharge.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (game.andrImpl != null) {
                    // Reads the button's own checked state, which the button has already toggled
                    // by the time this listener runs, rather than negating a field.
                    game.andrImpl.setWatchingCharge(btnWatchingCharge.isChecked());
                    if (game.andrImpl.isWatchingCharge()) game.andrImpl.toastWatchingChargeOn();
                    else game.andrImpl.toastWatchingChargeOff();
                }
            }
        });


        btnSmooth.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                setSmooth(!isSmooth);
                if (game.andrImpl != null)
                    if (isSmooth) game.andrImpl.toastSmoothOn();
                    else game.andrImpl.toastSmoothOff();
            }
        });

        btnRotate.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                debug.write("btnRotate -> clicked");
                // Flips the orientation flag, animates the rotation, then refits the scale because
                // portrait limits the rotated width by screen height.
                setLandscape(!isLandscape);
                rotateMainClock();
                redrawMainClock();
            }
        });

        btnBrightness.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                debug.write("btnBrightness -> clicked");
                setCurrentPlace(Places.BRIGHTNESS_MENU);
            }
        });

        btnMove.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                debug.write("btnMove -> clicked");
                setCurrentPlace(Places.MOVE_MENU);

            }
        });


        btnVoice.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                debug.write("btnVoice -> clicked");
                setCurrentPlace(Places.VOICE_MENU);

            }
        });


        btnQuitApp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                debug.write("btnQuitApp -> clicked");
                // On the platform quitting is delegated; otherwise the screen frees its own
                // resources before exiting.
                if (game.andrImpl != null) game.andrImpl.quitApp();
                else {
                    dispose();
                    Gdx.app.exit();
                }
            }
        });


        //////////// таблица кнопок в вертикале
        tblSettings = new Table();
        // Left strip as wide as TABLE_WIDTH; touches right of it count as taps on the clock in
        // touchScreen.
        tblSettings.setPosition(0f, 0f);
        tblSettings.setSize(TABLE_WIDTH, SCREEN_HEIGHT);
        tblSettings.align(Align.topLeft).pad(10f);
        //////////////////////////////////
        tblSettings.add(btnStopwatch).pad(10f);
        tblSettings.row();
        tblSettings.add(btnSettings).pad(10f);
        tblSettings.add(btnRotate).pad(10f);
        tblSettings.row();
        tblSettings.add(btnBrightness).pad(10f);
        tblSettings.add(btnMove).pad(10f);
        tblSettings.row();
        tblSettings.add(btnVoice).pad(10f);
        tblSettings.add(btnSound).pad(10f);
        tblSettings.row();
        tblSettings.add(btnSmooth).pad(10f);
        tblSettings.add(btnWatchingCharge).pad(10f);
        tblSettings.row();
        tblSettings.add(btnEnglish).pad(10f);
        ///////////////////////////
        tblSettings.row();
        tblSettings.add(btnQuitApp).pad(10f);
        tblSettings.row();
        //////////////////////////
        tblSettings.setDebug(DEBUGTBL);
        tblSettings.setVisible(false);
    }

    /**
     * Builds the hidden voice panel: an interval slider whose value indexes VOICE_STEPS and a
     * volume slider applied to both voices.
     */
    private void createBtnVoice() {

        debug.write("createBtnVoice()");

        tblMenuVoice = new Table();
        tblMenuVoice.setPosition(0f, 0f);
        tblMenuVoice.setSize(TABLE_WIDTH, SCREEN_HEIGHT);
        tblMenuVoice.align(Align.topLeft).padTop(10f);

        slVoice = new Slider(SL_VOICE_MIN, SL_VOICE_MAX, SL_VOICE_STEP, true, skinFile);
        slVoice.setValue(fVoice);
        setSliderStyle(slVoice, fVoice, -1);

        slVolume = new Slider(SL_VOLUME_MIN, SL_VOLUME_MAX, SL_VOLUME_STEP, true, skinFile);
        slVolume.setValue(fVolume);
        setSliderStyle(slVolume, fVolume, -1);

        slVoice.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                fVoice = slVoice.getValue();

                debug.write("changed(), fVoice:%s", fVoice);
                setSliderStyle(slVoice, fVoice, -1);
                // Shows the interval name for the new index; value 3 gives every_15.
                toastVoice();
            }
        });

        slVolume.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                fVolume = slVolume.getValue();
                setSndVolume();
                debug.write("changed(), fVolume:%s", fVolume);
                setSliderStyle(slVolume, fVolume, -1);
            }
        });

        Image imgVoice = new Image(skinFile, "imgvoice");
        imgVoice.setName("imgVoice");
        Image imgVolume = new Image(skinFile, "imgvolume");
        imgVolume.setName("imgVolume");

        tblMenuVoice.add(imgVoice).pad(20f).align(Align.center);
        tblMenuVoice.add(imgVolume).pad(20f).align(Align.center);
        tblMenuVoice.row();
        tblMenuVoice.add(slVoice).pad(10f).align(Align.center).expandY().fillY();
        tblMenuVoice.add(slVolume).pad(10f).align(Align.center).expandY().fillY();
        tblMenuVoice.setDebug(DEBUGTBL);
        tblMenuVoice.setVisible(false);
    }

    /**
     * Builds the clock labels and nests them: a full-screen outer table, an inner table with year,
     * time row and date, and a small table with seconds over AM/PM at the end of the time row.
     */
    private void createClock() {

        debug.write("createClock()");

        // Placeholder text only sizes the labels until updateClock and refreshWeekMonth fill them.
        lbYear = new LabelSubstrate("THU 2017", skinFile, strDateStyleNames[0], charDateSubstrates[0]);
        lbYear.setColor(clColors[0]);
        lbYear.setFontScale(0.7f);

        lbDate = new LabelSubstrate("24 JULY", skinFile, strDateStyleNames[0], charDateSubstrates[0]);
        lbDate.setColor(clColors[0]);
        lbDate.setFontScale(0.7f);

        lbHour = new LabelSubstrate("03", skinFile, strDigitStyleNames[0], charDigitSubstrates[0]);
        lbHour.setFontScale(1);
        lbHour.setColor(clColors[0]);

        lbDelimiter = new LabelSubstrate(":", skinFile, strDigitStyleNames[0], ':');
        lbDelimiter.setColor(clColors[0]);
        lbDelimiter.setFontScale(1);

        lbMinute = new LabelSubstrate("24", skinFile, strDigitStyleNames[0], charDigitSubstrates[0]);
        lbMinute.setColor(clColors[0]);
        lbMinute.setFontScale(1);

        lbSecond = new LabelSubstrate("43", skinFile, strDigitStyleNames[0], charDigitSubstrates[0]);
        lbSecond.setColor(clColors[0]);
        lbSecond.setFontScale(0.5f);

        lbAmpm = new LabelSubstrate("AM", skinFile, strDigitStyleNames[0], charDigitSubstrates[0]);
        lbAmpm.setColor(clColors[0]);
        lbAmpm.setFontScale(0.5f);

        tblMainClock = new Table();
        tblMainClock.setPosition(0f, 0f);
        tblMainClock.setSize(SCREEN_WIDTH, SCREEN_HEIGHT);
        tblMainClock.align(Align.center);

        tblInnerClock = new Table();
        tblInnerClock.align(Align.center);
        tblInnerClock.pad(10f);

        Table tblSecond = new Table();
        tblSecond.align(Align.right);

        ////////////////////////////////////// для расположения секунд AM
        tblSecond.add(lbSecond).pad(10f).align(Align.top);
        tblSecond.row();
        tblSecond.add(lbAmpm).pad(10f).align(Align.bottom);

        // Cell references are kept so processCellHeight and processSecondCell can collapse them
        // when the element is hidden.
        cellYear = tblInnerClock.add(lbYear).expandX().pad(10f).left();
        tblInnerClock.row().padTop(80f);

        tblClock = new Table();
        tblClock.add(lbHour).pad(10f).align(Align.left);
        tblClock.add(lbDelimiter).pad(10f).width(100f).align(Align.center);
        tblClock.add(lbMinute).pad(10f).align(Align.right);
        cellSecond = tblClock.add(tblSecond).pad(10f).align(Align.right);

        tblInnerClock.add(tblClock).colspan(2).pad(10f);
        tblInnerClock.row();
        cellDate = tblInnerClock.add(lbDate).expandX().pad(10f).right();
        tblMainClock.add(tblInnerClock).pad(0f).align(Align.center);

        tblClock.setDebug(DEBUGTBL);
        tblMainClock.setDebug(DEBUGTBL);
        tblInnerClock.setDebug(DEBUGTBL);

        // Order must match trbArray and the colour rows: index 0 is the year and index 6 the date.
        lbsClocks = new LabelSubstrate[]{lbYear, lbHour, lbDelimiter, lbMinute, lbSecond, lbAmpm, lbDate};

        // Only the inner table applies its transform, so scale and rotation act on the clock
        // content while the outer table is just moved and resized.
        tblMainClock.setTransform(false);
        tblInnerClock.setTransform(true);
    }

    /**
     * Schedules the two repeating tasks on the shared Timer, both starting at once.
     */
    private void createClockTimer() {

        debug.write("createClockTimer()");

        //callback каждую секунду
        timerClockTask = Timer.schedule(new Timer.Task(){
            @Override
            public void run() {
                // In stopwatch mode the tick updates the stopwatch instead of the time, so
                // blinking, move, hue and voice steps pause with it.
                if (stopwatch.isStopwatchMode())
                    stopwatch.updateStopwatch(false);
                else
                    updateClock();
            }
        }, 0f, 1f);

        //каждые 10сек. - каждые!, поэтому не важно когда запускаем
        timerWeekMonthTask = Timer.schedule(new Timer.Task(){
            @Override
            public void run() {
                // Date labels keep their text while the stopwatch shows.
                if (!stopwatch.isStopwatchMode())
                    refreshWeekMonth();
            }
        }, 0f, 10f);

    }

    /**
     * Fills the fixed 24-colour palette; palette index i is what the colour rows, the matrix and
     * the saved config store.
     */
    private void createColors() {

        debug.write("createColors()");

        clColors = new Color[MAX_COLORS]; //24 цвета

        clColors[0] = new Color(MyUI.hexColor("ffffff"));
        clColors[1] = new Color(MyUI.hexColor("929292"));
        clColors[2] = new Color(MyUI.hexColor("53d5fd"));
        clColors[3] = new Color(MyUI.hexColor("008cb4"));
        clColors[4] = new Color(MyUI.hexColor("74a7fe"));
        clColors[5] = new Color(MyUI.hexColor("0061ff"));
        clColors[6] = new Color(MyUI.hexColor("874efe"));
        clColors[7] = new Color(MyUI.hexColor("4d22b3"));
        clColors[8] = new Color(MyUI.hexColor("d357fe"));
        clColors[9] = new Color(MyUI.hexColor("9929bd"));
        clColors[10] = new Color(MyUI.hexColor("ed7191"));
        clColors[11] = new Color(MyUI.hexColor("b92d5d"));
        clColors[12] = new Color(MyUI.hexColor("ff6251"));
        clColors[13] = new Color(MyUI.hexColor("e32400"));
        clColors[14] = new Color(MyUI.hexColor("ffa57d"));
        clColors[15] = new Color(MyUI.hexColor("ff6a00"));
        clColors[16] = new Color(MyUI.hexColor("d58400"));
        clColors[17] = new Color(MyUI.hexColor("7a4a00"));
        clColors[18] = new Color(MyUI.hexColor("ffaa00"));
        clColors[19] = new Color(MyUI.hexColor("fecb3e"));
        clColors[20] = new Color(MyUI.hexColor("f5ec00"));
        clColors[21] = new Color(MyUI.hexColor("9aa60e"));
        clColors[22] = new Color(MyUI.hexColor("96d35f"));
        clColors[23] = new Color(MyUI.hexColor("4f7a28"));

    }

    /**
     * Builds the left column of style rows and the right column of colour rows plus the rating
     * button; each row gets a changed callback for its arrows and a toggled callback for its
     * centre button.
     */
    private void createMainMenu() {

        debug.write("createMainMenu()");

        createBtnApps();

        Runnable runnableYearChanged = () -> {
            changeStyleDate(lbYear, trbYear);
            refreshWeekMonth();
            redrawMainClock();
        };

        Runnable runnableYearToggled = () -> {
            // Year and date toggles collapse or restore their cells and redraw, because hiding a
            // line changes the inner table's preferred height.
            isYear = trbYear.getBtnCenter().isChecked();
            showYear(isYear);
        };

        trbYear = new TripleButtons(skinFile, "year",
                0, strDateStyleNames.length - 1, 3f, runnableYearChanged, runnableYearToggled);
        trbYear.getBtnCenter().setChecked(isYear);

        Runnable runnableDateChanged = () -> {
            changeStyleDate(lbDate, trbDate);
            refreshWeekMonth();
            redrawMainClock();
        };

        Runnable runnableDateToggled = () -> {
            isDate = trbDate.getBtnCenter().isChecked();
            showDate(isDate);
        };

        trbDate = new TripleButtons(skinFile, "month",
                0, strDateStyleNames.length - 1, 3f, runnableDateChanged, runnableDateToggled);
        trbDate.getBtnCenter().setChecked(isDate);

        Runnable runnableHourChanged = () -> {
            changeStyleDigit(lbHour, trbHour);
            redrawMainClock();
        };

        Runnable runnableHourToggled = () -> {
            isHour = trbHour.getBtnCenter().isChecked();
            // Switching 12/24-hour changes the hour text at once and may change its width, so the
            // clock is refilled and refitted.
            updateClock();
            redrawMainClock();
        };

        trbHour = new TripleButtons(skinFile, "hour",
                0, strDigitStyleNames.length - 1, 3f, runnableHourChanged, runnableHourToggled);
        trbHour.getBtnCenter().setChecked(isHour);

        // Delimiter style changes need no redraw; its cell width is fixed at 100 in createClock.
        Runnable runnableDelimiterChanged = this::changeStyleDelimiter;

        Runnable runnableDelimiterToggled = () -> {
            // Only stores the blink flag; updateClock applies it on the next tick.
            isDelimiter = trbDelimiter.getBtnCenter().isChecked();
        };

        trbDelimiter = new TripleButtons(skinFile, "delimiter",0,
                strDigitStyleNames.length - 1, 3f, runnableDelimiterChanged, runnableDelimiterToggled);
        trbDelimiter.getBtnCenter().setChecked(isDelimiter);

        Runnable runnableMinuteChanged = () -> {
            changeStyleDigit(lbMinute, trbMinute);
            redrawMainClock();
        };

        Runnable runnableMinuteToggled = () -> {
            // The minute row's centre button controls substrates on every label, not just the
            // minute.
            isSubstrate = trbMinute.getBtnCenter().isChecked();
            updateSubstrateVisible();
        };

        trbMinute = new TripleButtons(skinFile, "minute",
                0, strDigitStyleNames.length - 1, 3f,  runnableMinuteChanged, runnableMinuteToggled);
        trbMinute.getBtnCenter().setChecked(isSubstrate);

        Runnable runnableSecondChanged = () -> {
            changeStyleDigit(lbSecond, trbSecond);
            redrawMainClock();
        };

        Runnable runnableSecondToggled = () -> {
            isSecond = trbSecond.getBtnCenter().isChecked();
            showExtraInfo(isSecond, isAmpm);
        };

        trbSecond = new TripleButtons(skinFile, "second",
                0, strDigitStyleNames.length - 1, 3f,  runnableSecondChanged, runnableSecondToggled);
        trbSecond.getBtnCenter().setChecked(isSecond);

        Runnable runnableAmPmChanged = () -> {
            changeStyleDigit(lbAmpm, trbAmpm);
            redrawMainClock();
        };

        Runnable runnableAmPmToggled = () -> {
            isAmpm = trbAmpm.getBtnCenter().isChecked();
            showExtraInfo(isSecond, isAmpm);
        };

        trbAmpm = new TripleButtons(skinFile, "ampm",
                0, strDigitStyleNames.length - 1, 3f, runnableAmPmChanged, runnableAmPmToggled);
        trbAmpm.getBtnCenter().setChecked(isAmpm);

        tblMenuLeft = new Table();
        tblMenuLeft.setPosition(0f, 0f);
        tblMenuLeft.setSize(TABLE_WIDTH, SCREEN_HEIGHT);
        tblMenuLeft.align(Align.top).padTop(20f);
        tblMenuLeft.add(trbYear.getTable()).pad(3f);
        tblMenuLeft.row();
        tblMenuLeft.add(trbHour.getTable()).pad(3f);
        tblMenuLeft.row();
        tblMenuLeft.add(trbDelimiter.getTable()).pad(3f);
        tblMenuLeft.row();
        tblMenuLeft.add(trbMinute.getTable()).pad(3f);
        tblMenuLeft.row();
        tblMenuLeft.add(trbSecond.getTable()).pad(3f);
        tblMenuLeft.row();
        tblMenuLeft.add(trbAmpm.getTable()).pad(3f);
        tblMenuLeft.row();
        tblMenuLeft.add(trbDate.getTable()).pad(3f);

        tblMenuRight = new Table();
        tblMenuRight.setPosition(TABLE_RIGHT, 0f);
        tblMenuRight.setSize(SCREEN_WIDTH - TABLE_RIGHT, SCREEN_HEIGHT);
        tblMenuRight.align(Align.top).padTop(20f);

        Runnable [] runnablesChanged = new Runnable[MAX_ELEMENTS];
        Runnable [] runnablesToggled = new Runnable[MAX_ELEMENTS];
        trbClockColors = new TripleButtons[MAX_ELEMENTS];

        // One colour row per element; finalI captures the index so each callback acts on its own
        // label and row.
        for (int i = 0; i < trbClockColors.length; i++) {
            final int finalI = i;

            // Arrow clicks recolour immediately through changeColor, which also stops colour
            // animation.
            runnablesChanged[i] = () -> changeColor(lbsClocks[finalI], trbClockColors[finalI].getCurrentIndex(), trbClockColors[finalI].getBtnCenter());

            runnablesToggled[i] = () -> {
                // Preselects the row's current colour in the matrix, records which row is edited
                // and slides the matrix in over the right column.
                mtxColors.setSelectedIndex(trbClockColors[finalI].getCurrentIndex());
                curColorEdit = finalI;
                showTblColors();
            };

            trbClockColors[i] = new TripleButtons(skinFile, "color",
                    0, MAX_COLORS - 1, 3f, runnablesChanged[i], runnablesToggled[i]);
            tblMenuRight.add(trbClockColors[i].getTable()).pad(3f);
            tblMenuRight.row();
        }

        /////////

        Table tblLike = new Table();

        tblLike.add(btnLike).pad(3f);
        tblMenuRight.row();
        tblMenuRight.add(tblLike);

        ///////
        MyUI.setTableParams(tblMenuLeft, DEBUGTBL, false);
        MyUI.setTableParams(tblMenuRight, DEBUGTBL, false);

        // Same order as lbsClocks; saveCfg writes style indices in this order and loadCfg reads
        // them back by position.
        trbArray = new TripleButtons[]{trbYear, trbHour, trbDelimiter, trbMinute, trbSecond, trbAmpm, trbDate};
    }

    /**
     * Sets up the English voice with sound names for 0–20 and 25–55 in fives and two word forms
     * each for hours and minutes.
     */
    private void createSoundVoiceEng() {

        String[] numberNames = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
                "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "25", "30", "35", "40", "45", "50", "55"};
        int[] hourForms = new int[]{0, 2};
        int[] minuteForms = new int[]{0, 2};
        String[] hourWords = new String[]{"hour_1", "hour_2"};
        String[] minuteWords = new String[]{"minute_1", "minute_2"};

        sndEnglish = new SoundVoice("eng", numberNames, hourWords, minuteWords, hourForms, minuteForms);

    }

    /**
     * The Russian voice gets four form values and four words for hours and for minutes, each form
     * array as long as the word array beside it.
     */
    private void createSoundVoiceRus() {

        String[] numberNames = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
                "12", "13", "14", "15", "16", "17", "18", "19", "20", "25", "30", "35", "40", "45", "50", "55"};
        int[] minuteForms = new int[]{0, 1, 2, 5};
        int[] hourForms = new int[]{0, 1, 2, 5};
        String[] hourWords = new String[]{"hour_5", "hour_1", "hour_2", "hour_5"};
        String[] minuteWords = new String[]{"minute_5", "minute_1", "minute_2", "minute_5"};

        sndRussian = new SoundVoice("rus", numberNames, hourWords, minuteWords, hourForms, minuteForms);
    }

    private void createStopwatch() {
        stopwatch = new Stopwatch(this);
    }

    /**
     * Defines ten digit and ten date styles with their substrate characters, and sets linear
     * filtering on every style font's texture so scaled glyphs are smoothed.
     */
    private void createStyleNames() {

        debug.write("createStyleNames()");


        //стили для цифр
        strDigitStyleNames = new String[]{"digit_01", "digit_02", "digit_03", "digit_04", "digit_05",
        "digit_06", "digit_07", "digit_08", "digit_09", "digit_10"};

        charDigitSubstrates = new char[]{'8', '8','$',' ',' ',' ',' ',' ',' ',' '};

        //стили для даты, года
        strDateStyleNames = new String[]{"date_01", "date_02", "date_03", "date_04", "date_05", "date_06",
                "date_07", "date_08", "date_09", "date_10"};


        charDateSubstrates = new char[]{'8','8','$', ' ', ' ', ' ', ' ', ' ', ' ', ' '};

        // Styles 0–2 stay English; styles 3–9 may use Russian names when English is off.
        isDateRusLang = new boolean[]{false, false, false, true, true, true, true, true, true, true};

        //настройка стилей
        for (String s : strDigitStyleNames) {
            skinFile.get(s, Label.LabelStyle.class).font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear);
        }

        for (String s : strDateStyleNames) {
            skinFile.get(s, Label.LabelStyle.class).font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear);
        }

        // шрифт по умолчанию
        skinFile.get("default", Label.LabelStyle.class).font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

    }

    /**
     * Scheduling then stopping the timer leaves the task armed but idle until timerDownFpsStart
     * runs it.
     */
    private void createTimerDownFps() {
        debug.write("createTimerDownFps()");

        // The task is scheduled as repeating, but it stops its own timer on the first run. So each
        // timerDownFpsStart() gives exactly one drop to currentMinFPS.
        timerDownFpsTask = new Timer.Task() {
            @Override
            public void run() {
                debug.write("timerDownFps.scheduleTask()...");
                currentFPS = currentMinFPS;
                timerDownFps.stop();
            }
        };

        timerDownFps = new Timer();
        timerDownFps.scheduleTask(timerDownFpsTask, DELAY_DOWNFPS, DELAY_DOWNFPS);
        timerDownFps.stop();
    }

    /**
     * Arms the settings auto-hide: after DELAY_HIDE seconds its task leaves settings for the
     * clock, or for the stopwatch menu in stopwatch mode, and stops itself; it stays idle until
     * timerSettingsStart.
     */
    private void createTimerHideSettings() {

        debug.write("createTimerHideSettings()");

        timerSettingsTask = new Timer.Task() {
            @Override
            public void run() {
                debug.write("timerSettings.scheduleTask()...");
                setCurrentPlace(stopwatch.isStopwatchMode() ? Places.STOPWATCH_MENU : Places.CLOCK);
                timerSettings.stop();
            }
        };

        timerSettings = new Timer();
        timerSettings.scheduleTask(timerSettingsTask, DELAY_HIDE, DELAY_HIDE);
        timerSettings.stop();
    }

    /**
     * Announces the time once per matching window: an index above 0 matches minutes divisible by
     * the step, the last index matches minute 0, and index 0 (every_1) matches seconds 0–10 of
     * every minute.
     */
    private void doPlayVoice(int intHour24, int intMin, int intSec) {

        // Example, fVoice 2 (step 10): at 14:20:00 the first tick plays and sets doneVoiceTime,
        // ticks up to 14:20:59 match but skip, and 14:21:00 clears the flag; with index 0 the
        // window ends at second 11.
        if (((intMin % VOICE_STEPS[(int) fVoice] == 0) && !MyUI.floatEqual(fVoice, 0f)) ||
                (MyUI.floatEqual(fVoice, SL_VOICE_MAX) && intMin == 0) ||
                (MyUI.floatEqual(fVoice, SL_VOICE_MIN) && intSec >= 0 && intSec <= 10)) {
            if (!doneVoiceTime) {
                doneVoiceTime = true;
                playVoice(intHour24, intMin);
            }
        } else doneVoiceTime = false;

    }

    /**
     * Single source of the menu animation time; setMainClockSize doubles it.
     */
    private float getDurationInterface() {
        return DURATION_INTERFACE;
    }

    /**
     * Returns upper-case English names without depending on the default locale.
     */
    private String getFullMonth(Calendar cal) {
        switch (cal.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
                return "JANUARY";
            case Calendar.FEBRUARY:
                return "FEBRUARY";
            case Calendar.MARCH:
                return "MARCH";
            case Calendar.APRIL:
                return "APRIL";
            case Calendar.MAY:
                return "MAY";
            case Calendar.JUNE:
                return "JUNE";
            case Calendar.JULY:
                return "JULY";
            case Calendar.AUGUST:
                return "AUGUST";
            case Calendar.SEPTEMBER:
                return "SEPTEMBER";
            case Calendar.OCTOBER:
                return "OCTOBER";
            case Calendar.NOVEMBER:
                return "NOVEMBER";
            case Calendar.DECEMBER:
                return "DECEMBER";
            default:
                return "";
        }
    }

    /**
     * Month names in the genitive form used after a day number.
     */
    private String getFullMonthRus(Calendar cal) {
        switch (cal.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
                return "ЯНВАРЯ";
            case Calendar.FEBRUARY:
                return "ФЕВРАЛЯ";
            case Calendar.MARCH:
                return "МАРТА";
            case Calendar.APRIL:
                return "АПРЕЛЯ";
            case Calendar.MAY:
                return "МАЯ";
            case Calendar.JUNE:
                return "ИЮНЯ";
            case Calendar.JULY:
                return "ИЮЛЯ";
            case Calendar.AUGUST:
                return "АВГУСТА";
            case Calendar.SEPTEMBER:
                return "СЕНТЯБРЯ";
            case Calendar.OCTOBER:
                return "ОКТЯБРЯ";
            case Calendar.NOVEMBER:
                return "НОЯБРЯ";
            case Calendar.DECEMBER:
                return "ДЕКАБРЯ";
            default:
                return "";
        }
    }

    private String getFullWeek(Calendar cal) {
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "SUNDAY";
            case Calendar.MONDAY:
                return "MONDAY";
            case Calendar.TUESDAY:
                return "TUESDAY";
            case Calendar.WEDNESDAY:
                return "WEDNESDAY";
            case Calendar.THURSDAY:
                return "THURSDAY";
            case Calendar.FRIDAY:
                return "FRIDAY";
            case Calendar.SATURDAY:
                return "SATURDAY";
            default:
                return "";
        }
    }

    private String getFullWeekRus(Calendar cal) {
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "ВОСКРЕСЕНЬЕ";
            case Calendar.MONDAY:
                return "ПОНЕДЕЛЬНИК";
            case Calendar.TUESDAY:
                return "ВТОРНИК";
            case Calendar.WEDNESDAY:
                return "СРЕДА";
            case Calendar.THURSDAY:
                return "ЧЕТВЕРГ";
            case Calendar.FRIDAY:
                return "ПЯТНИЦА";
            case Calendar.SATURDAY:
                return "СУББОТА";
            default:
                return "";
        }
    }

    private void hideBanner() {
        debug.write("hideBanner()");
        if (game.andrImpl != null)
            game.andrImpl.hideBanner();
    }

    /**
     * Fades the right column back in and slides the colour panel off to TABLE_COLORS_OUT, hiding
     * it after the slide; the reverse of showTblColors.
     */
    private void hideTblColors(){

        float duration = getDurationInterface();

        Action actionTblMenu = Actions.sequence(Actions.visible(true), Actions.fadeIn(duration));
        tblMenuRight.addAction(actionTblMenu);

        Action actionTblColors = Actions.sequence(Actions.moveTo(TABLE_COLORS_OUT, 0f, duration, Interpolation.pow3),
                Actions.visible(false));
        tblColors.addAction(actionTblColors);
    }

    /**
     * Compared with a tolerance because the FPS values are floats.
     */
    private boolean isMaxFps(){
        return MyUI.floatEqual(currentFPS, MAX_FPS);
    }

    /**
     * Restores settings from the local file: 7 style indices, 7 colour indices, 7 visibility flags
     * and 11 scalar settings, 32 comma-separated fields in saveCfg's order. A missing file keeps
     * the defaults; a parse error or too few fields falls back to setDefaults.
     */
    private void loadCfg() {

        debug.write("loadCfg()");

        if (!Gdx.files.local(FILENAME_CFG).exists()){
            return;
        }

        try {

            String[] arr = Gdx.files.local(FILENAME_CFG).readString().split(",");

            int i, j = 0;

            // trbArray and lbsClocks share their order, so lbsClocks[i] is the label for
            // trbArray[i]; year and date take date styles, the delimiter its own rule and the rest
            // digit styles.
            for (i =0; i < trbArray.length; i++) {
                trbArray[i].setCurrentIndex(Integer.parseInt(arr[j++]));
                if (trbArray[i] == trbYear || trbArray[i] == trbDate) {
                    changeStyleDate(lbsClocks[i], trbArray[i]);
                } else if (trbArray[i] == trbDelimiter){
                    changeStyleDelimiter();
                } else {
                    changeStyleDigit(lbsClocks[i], trbArray[i]);
                }
            }

            for (i = 0; i < trbClockColors.length; i++) {
                trbClockColors[i].setCurrentIndex(Integer.parseInt(arr[j++]));
                // changeColor also stops hue animation and zeroes fHueAnimation, which is why the
                // hue value is read from the file only after this loop.
                changeColor(lbsClocks[i], trbClockColors[i].getCurrentIndex(), trbClockColors[i].getBtnCenter());
            }

            isYear = Boolean.parseBoolean(arr[j++]);
            isHour = Boolean.parseBoolean(arr[j++]);
            isDelimiter = Boolean.parseBoolean(arr[j++]);
            isSubstrate = Boolean.parseBoolean(arr[j++]);
            isSecond = Boolean.parseBoolean(arr[j++]);
            isAmpm = Boolean.parseBoolean(arr[j++]);
            isDate = Boolean.parseBoolean(arr[j++]);

            isLandscape = Boolean.parseBoolean(arr[j++]);
            iBrightness = Integer.parseInt(arr[j++]);
            // Held in a local and handed to the platform further down.
            boolean isChargeOn = Boolean.parseBoolean(arr[j++]);
            fSubstrate = Float.parseFloat(arr[j++]);
            fHueAnimation = Float.parseFloat(arr[j++]);
            fMoveAnimation = Float.parseFloat(arr[j++]);
            // Goes through setSmooth() so that currentMinFPS follows the loaded flag.
            setSmooth(Boolean.parseBoolean(arr[j++]));

            isEnglish = Boolean.parseBoolean(arr[j++]);

            isSound = Boolean.parseBoolean(arr[j++]);
            fVoice = Float.parseFloat(arr[j++]);
            fVolume = Float.parseFloat(arr[j]);

            // Buttons and sliders are synced only after every field has parsed, so a failing field
            // stops before any of them change.
            trbYear.getBtnCenter().setChecked(isYear);
            trbHour.getBtnCenter().setChecked(isHour);
            trbDelimiter.getBtnCenter().setChecked(isDelimiter);
            trbMinute.getBtnCenter().setChecked(isSubstrate);
            trbSecond.getBtnCenter().setChecked(isSecond);
            trbAmpm.getBtnCenter().setChecked(isAmpm);
            trbDate.getBtnCenter().setChecked(isDate);
            btnWatchingCharge.setChecked(isChargeOn);
            btnSmooth.setChecked(isSmooth);
            btnEnglish.setChecked(isEnglish);
            btnSound.setChecked(isSound);

            lbYear.setVisible(isYear);
            lbDate.setVisible(isDate);
            lbSecond.setVisible(isSecond);
            lbAmpm.setVisible(isAmpm);
            updateSubstrateVisible();

            // Slider setValue fires the change listeners when the value differs, so those
            // listeners also run here with the loaded values.
            slSubstrate.setValue(fSubstrate);
            slBrightness.setValue(iBrightness);
            slHueAnimation.setValue(fHueAnimation);
            slMoveAnimation.setValue(fMoveAnimation);
            slVoice.setValue(fVoice);
            slVolume.setValue(fVolume);
            setSndVolume();

            if (game.andrImpl != null) {
                game.andrImpl.setWatchingCharge(isChargeOn);
                game.andrImpl.setBrightness(iBrightness, false);
            }

            // Collapses or restores cells to match the loaded flags before the clock is refilled
            // and rotated.
            processCellHeight(cellYear, isYear);
            processCellHeight(cellDate, isDate);
            processSecondCell(isSecond, isAmpm);

            // updateClock also flips secTick and may play voice or animate, now with the loaded
            // settings.
            updateClock();
            rotateMainClock();
            debug.write("    loadCfg(), iBrightness:%s, fSubstrate:%s, fVoice:%s", iBrightness, fSubstrate, fVoice);
            setElementsHslSpeed();

        } catch (Exception e) {
            setDefaults();
            debug.write("    loadCfg(), exception:" + e.toString());
        }

        // Runs after both the loaded and the default path.
        stopwatch.loadCfg();
        debug.write("    loadCfg(), end...");
    }

    private void playVoice(int intHour24, int intMin) {
        if (isSound) {
            if (!isEnglish)
                sndRussian.play(intHour24, intMin, 0, true);
            else
                sndEnglish.play(intHour24, intMin, 0, true);
        }
    }

    private void prepareBanner() {
        if (game.andrImpl != null)
            game.andrImpl.prepareBanner();
    }

    /**
     * Hiding sets the cell height to 0 so the line takes no space; showing restores the default
     * preferred height only if the cell is currently collapsed, leaving any other height alone.
     */
    private void processCellHeight(Cell<LabelSubstrate> cell, boolean isFlag){
        if (!isFlag) cell.height(0f);
        else if (MyUI.floatEqual(cell.getPrefHeight(), 0f))
            cell.height(Cell.defaults().getPrefHeightValue());
    }

    /**
     * The seconds/AM-PM column collapses to width 0 only when both are hidden; either one visible
     * restores it.
     */
    private void processSecondCell(boolean isSec, boolean isPm){
        if (!isPm && !isSec) cellSecond.width(0f);
        else if (MyUI.floatEqual(cellSecond.getPrefWidth(), 0f))
            cellSecond.width(Cell.defaults().getPrefWidthValue());
    }


    /**
     * Rebuilds both date labels from the current date: the year label shows weekday then year, the
     * date label day then month, each pair joined by CHR_DATE_SPACE.
     */
    private void refreshWeekMonth() {

        debug.write("refreshWeekMonth()");

        Calendar cal = Calendar.getInstance();        // получим текущую дату
        String strDate = sdfDate.format(cal.getTime()).toUpperCase();
        String strWeek, strMonth;

        // Weekday language follows the year row's style and month language the date row's style,
        // so the two can differ; with English off, year style 4 and date style 1 give a Russian
        // weekday and an English month.
        if (!isEnglish && isDateRusLang[trbYear.getCurrentIndex()]) {
            strWeek = getFullWeekRus(cal);
        } else {
            strWeek = getFullWeek(cal);
        }

        if (!isEnglish && isDateRusLang[trbDate.getCurrentIndex()]) {
            strMonth = getFullMonthRus(cal);
        } else {
            strMonth = getFullMonth(cal);
        }

        String[] parts = strDate.split(",");
        // The day is the zero-padded dd field, so the 5th shows as 05.
        lbDate.setText(parts[0] + CHR_DATE_SPACE + strMonth);
        lbYear.setText(strWeek + CHR_DATE_SPACE + parts[3]);

        debug.write("    date:%s, strMonth:%s, strWeek:%s", strDate, strMonth, strWeek);

    }

    /**
     * Animates the inner table to 0 degrees for landscape or 90 for portrait, about the centre
     * origin set by setOriginMainClock.
     */
    private void rotateMainClock(){

        float duration = getDurationInterface();
        float finalAngle = isLandscape ? 0 : 90f;

        debug.write("rotateMainClock(), isLandscape:%s, duration:%f", isLandscape, duration);

        MyUI.clearRotateAction(tblInnerClock);
        tblInnerClock.addAction(Actions.rotateTo(finalAngle, duration, interLinear));

    }

    /**
     * Writes all settings as one comma-separated line, overwriting the file; the order must stay
     * in step with loadCfg, and a write failure is only logged.
     */
    private void saveCfg() {

        debug.write("saveCfg()");

        FileHandle handle = Gdx.files.local(FILENAME_CFG);
        // Without the platform interface charge watching is saved as false.
        boolean chargingOn = game.andrImpl != null && game.andrImpl.isWatchingCharge();

        String cfg = "", cfg1 = "";
        // Same order in which loadCfg reads the flags: year, hour, delimiter, substrate, second,
        // AM/PM, date.
        boolean[] bCfg = new boolean[]{isYear, isHour, isDelimiter, isSubstrate, isSecond, isAmpm, isDate};

        for (TripleButtons b : trbArray) {
            cfg += String.format("%s,", b.getCurrentIndex());
        }

        for (TripleButtons b : trbClockColors) {
            cfg1 += String.format("%s,", b.getCurrentIndex());
        }

        for (int i = 0; i < bCfg.length; i++) {
            cfg1 += String.format("%s,", bCfg[i]);
        }

        // cfg1 holds colour indices then flags, so the file order is styles, colours, flags, then
        // the scalars below.
        cfg += cfg1;
        cfg += String.format("%s,", isLandscape);
        cfg += String.format("%s,", iBrightness);
        cfg += String.format("%s,", chargingOn);
        // %s formats a float with Float.toString rather than the default locale, so
        // Float.parseFloat can read it back.
        cfg += String.format("%s,", fSubstrate);
        cfg += String.format("%s,", fHueAnimation);
        cfg += String.format("%s,", fMoveAnimation);
        cfg += String.format("%s,", isSmooth);
        cfg += String.format("%s,", isEnglish);
        cfg += String.format("%s,", isSound);
        cfg += String.format("%s,", fVoice);
        // The last field has no trailing comma; loadCfg reads it as arr[j] with no increment.
        cfg += String.format("%s", fVolume);

        try {
            handle.writeString(cfg, false);
        } catch (Exception e) {
            debug.write("saveCfg(), ошибка записи");
        }

    }

    private void sendEventQueue(String action){
       if (game.andrImpl != null)
            game.andrImpl.sendEventQueue(AndroidInterface.EVENT_ACTION, action);
    }

    private void sendScreenQueue(String newScreen){
        if (game.andrImpl != null)
            game.andrImpl.sendEventQueue(AndroidInterface.EVENT_SCREEN, newScreen);

    }

    private void setCurrentFpsMax() {
        debug.write("setCurrentFpsMax()");
        currentFPS = MAX_FPS;
    }

    /**
     * Resets every setting to its initial value and the FPS to maximum; called early in create and
     * again when loadCfg fails.
     */
    private void setDefaults() {

        currentPlace = Places.CLOCK;
        secTick = true;
        isYear = true;
        isDate = true;
        isHour = true;
        isDelimiter = true;
        isSubstrate = true;
        isSecond = true;
        isAmpm = true;
        // Overwritten below by the platform's current brightness when the platform interface
        // exists.
        iBrightness = 0;
        fSubstrate = SL_SUB_MIN;
        fVoice = SL_VOICE_MIN;
        fVolume = SL_VOLUME_MAX;
        fHueAnimation = SL_HUE_MIN;
        fMoveAnimation = SL_MOVE_MIN;

        setSmooth(false);
        setLandscape(true);
        // The language default comes from the platform when present, otherwise English.
        if (game.andrImpl != null) setEnglish(game.andrImpl.isEnglish());
        else setEnglish(true);

        setSound(true);

        hourHop10 = false;
        hourHop01 = false;
        doneVoiceTime = false;
        // stopwatch must already exist, which is why create calls createStopwatch first.
        stopwatch.setDefaults();

        if (game.andrImpl != null) iBrightness = game.andrImpl.getBrightness();

        setCurrentFpsMax();
    }

    /**
     * Applies the hue speed to all seven labels; 0 makes them stop cycling.
     */
    private void setElementsHslSpeed() {
        for (int i = 0; i < MAX_ELEMENTS; i++) {
            lbsClocks[i].setHslSpeed(fHueAnimation);
        }
    }

    private void setEnglish(boolean english) {

        debug.write("setEnglish(), isEnglish:%s", english);
        isEnglish = english;
    }

    private void setLandscape(boolean landscape) {

        debug.write("setLandscape(), isLandscape:%s", landscape);
        isLandscape = landscape;
    }

    /**
     * Fits the clock into the horizontal span left–right: scale is width over preferred width,
     * capped so the scaled height fits the screen and, in portrait, so the rotated width fits too;
     * scale, size and position animate over twice the interface duration.
     */
    private void setMainClockSize(float left, float right){

        debug.write("setMainClockSize()");

        float duration = getDurationInterface() * 2;

        float width = right - left;

        float prefWidth = tblInnerClock.getPrefWidth(); //минимальное значение без ограничений
        float prefHeight = tblInnerClock.getPrefHeight();

        // Example: a left menu gives left 430, right 1920, width 1490; with preferred size 1000 ×
        // 600 the scale is 1.49 and height 894 fits, but in portrait 1490 ≥ 1080 so scale becomes
        // 1.08.
        float scale = width / prefWidth; //созданный скейл для инстанса

        //перед скалингом проверим, что все вмещается
        if (scale * prefHeight >= SCREEN_HEIGHT) scale = SCREEN_HEIGHT / prefHeight;
        if (!isLandscape && scale * prefWidth >= SCREEN_HEIGHT) scale = SCREEN_HEIGHT / prefWidth;



        debug.write("    setMainClockSize(), left:%s, right:%s, width:%s, oldWidth:%s, oldHeight:%s, getScaleX:%s, getWidth:%s, scale:%s",
                left, right, width, prefWidth, prefHeight, tblInnerClock.getScaleX(), tblInnerClock.getWidth(), scale);

        tblInnerClock.addAction(Actions.scaleTo(scale, scale, duration, Interpolation.linear));

        // The outer table is resized and moved onto the span, and its centre alignment keeps the
        // inner clock centred in it.
        tblMainClock.addAction(Actions.sizeTo(width, SCREEN_HEIGHT, duration, Interpolation.linear));

        tblMainClock.addAction(Actions.moveTo(left,0f, duration, Interpolation.linear));

        debug.write("    setMainClockSize(), getPrefWidth:%s, getScaleX:%s, getWidth:%s, getX:%s, getPrefHeight:%s, getHeight:%s, getY:%s", tblInnerClock.getPrefWidth(),
                tblInnerClock.getScaleX(), tblInnerClock.getWidth(), tblInnerClock.getX(), tblInnerClock.getPrefHeight(), tblInnerClock.getHeight(), tblInnerClock.getY());

    }

    private void setMoveAnimation(){
        // Zero counts as positive, so after motion was off it restarts moving in the positive
        // direction.
        curMoveSpeed = (curMoveSpeed >= 0f) ? fMoveAnimation : -fMoveAnimation;
    }

    /**
     * Invalidates layout so preferred sizes reflect new text and styles, then puts the origin at
     * the centre of the preferred size so scaling and rotation pivot there.
     */
    private void setOriginMainClock(){
        tblClock.invalidateHierarchy();
        tblInnerClock.invalidateHierarchy();


        tblInnerClock.setOrigin(tblInnerClock.getPrefWidth()* 0.5f, tblInnerClock.getPrefHeight() * 0.5f);
    }


    /**
     * Grays a slider whose value equals the reference, marking that feature as off.
     */
    private void setSliderStyle(Slider sl, float value, float referenceValue){
        sl.setStyle(MyUI.floatEqual(value, referenceValue) ? skinFile.get("grayed", Slider.SliderStyle.class) :
                skinFile.get("default-vertical", Slider.SliderStyle.class));
    }

    private void setSmooth(boolean smooth) {

        debug.write("setSmooth(), isSmooth:%s", smooth);

        isSmooth = smooth;
        // With smoothing on the frame rate never drops, since the idle rate equals MAX_FPS.
        currentMinFPS = (smooth) ? MAX_FPS : MIN_FPS;

    }

    /**
     * Null checks allow calls before the voices exist and after dispose.
     */
    private void setSndVolume() {
        if (sndEnglish != null) sndEnglish.setVolume(fVolume);
        if (sndRussian != null) sndRussian.setVolume(fVolume);
    }

    private void setSound(boolean on) {

        debug.write("setSound(), isSound:%s", on);

        isSound = on;
    }

    private void showBanner() {
        debug.write("showBanner()");
        if (game.andrImpl != null)
            game.andrImpl.showBanner();
    }

    /**
     * Fades the date line, collapses or restores its cell and redraws so the clock refits without
     * or with the line.
     */
    private void showDate(boolean flag){
        changeVisible(lbDate, flag);
        processCellHeight(cellDate, flag);
        redrawMainClock();
    }

    /**
     * Seconds and AM/PM fade separately but share one cell, which collapses only when both are
     * hidden.
     */
    private void showExtraInfo(boolean isSec, boolean isPm){
        changeVisible(lbSecond, isSec);
        changeVisible(lbAmpm, isPm);
        processSecondCell(isSec, isPm);
        redrawMainClock();
    }

    private void showInterstitial() {
        debug.write("showInterstitial()");
        if (game.andrImpl != null)
            game.andrImpl.showInterstitial();
         else
            game.showMainMenu();
    }

    /**
     * Fades out the right column and slides the colour panel in from off screen to TABLE_RIGHT,
     * taking the column's place.
     */
    private void showTblColors(){

        float duration = getDurationInterface();

        Action actionTblMenu = Actions.sequence(Actions.fadeOut(duration), Actions.visible(false));
        tblMenuRight.addAction(actionTblMenu);

        Action actionTblColors = Actions.sequence(Actions.visible(true),
                Actions.moveTo(TABLE_RIGHT, 0f, duration, Interpolation.pow3));
        tblColors.addAction(actionTblColors);
    }

    private void showYear(boolean flag){
        changeVisible(lbYear, flag);
        processCellHeight(cellYear, flag);
        redrawMainClock();
    }

    /**
     * Turns colour cycling off and fades each label back to the palette colour its colour row
     * holds, also resetting the substrate base colour.
     */
    private void stopColorAnimation() {

        float duration = getDurationInterface();

        fHueAnimation = SL_HUE_MIN;
        for (int i = 0; i < MAX_ELEMENTS; i++) {
            MyUI.clearColorAction(lbsClocks[i]);
            lbsClocks[i].addAction(Actions.color(clColors[trbClockColors[i].getCurrentIndex()], duration, Interpolation.linear));
            lbsClocks[i].setSubstrateColorBase(clColors[trbClockColors[i].getCurrentIndex()]);
        }
    }

    /**
     * Clears pending move actions so the clock stops where it is; with fMoveAnimation at 0,
     * setMoveAnimation sets curMoveSpeed to 0.
     */
    private void stopMoveAnimation(){
        fMoveAnimation = SL_MOVE_MIN;
        MyUI.clearMoveAction(tblMainClock);
        setMoveAnimation();
    }

    /**
     * Restarts the countdown to the frame-rate drop: delay is now − next execute time + interval,
     * and adding it to the task's execute time puts the next run interval ms from now; with now
     * 100000, scheduled 90000 and interval 5000, delay is 15000 and the run lands at 105000.
     */
    private void timerDownFpsStart() {
        long interval = (long) (DELAY_DOWNFPS * 1000L);
        long delay = System.nanoTime() / 1000000L - timerDownFpsTask.getExecuteTimeMillis() + interval;
        debug.write("timerDownFpsStart()");
        timerDownFps.stop();
        timerDownFps.delay(delay);
        timerDownFps.start();

    }

    private void timerDownFpsStop() {
        debug.write("timerDownFpsStop()");
        timerDownFps.stop();
    }

    /**
     * Same restart scheme for the settings auto-hide, so each call gives DELAY_HIDE fresh seconds.
     */
    private void timerSettingsStart() {
        long interval = (long) (DELAY_HIDE * 1000L);
        long delay = System.nanoTime() / 1000000L - timerSettingsTask.getExecuteTimeMillis() + interval;
        debug.write("timerSettingsStart()");
        timerSettings.stop();
        timerSettings.delay(delay);
        timerSettings.start();

    }

    private void timerSettingsStop() {
        debug.write("timerSettingsStop()");
        timerSettings.stop();
    }

    private void toastEnglishOff() {
        if (game.andrImpl != null)
            game.andrImpl.toastEnglishOff();
    }

    private void toastEnglishOn() {
        if (game.andrImpl != null)
            game.andrImpl.toastEnglishOn();
    }

    /**
     * (int) fVoice runs 0–6, the same range as VOICE_STEPS_STR.
     */
    private void toastVoice() {
        if (game.andrImpl != null)
            game.andrImpl.toastVoice(VOICE_STEPS_STR[(int) fVoice]);
    }

    /**
     * Handles a tap no widget took, in stage coordinates; in stopwatch mode taps switch between
     * STOPWATCH and STOPWATCH_MENU, otherwise a tap right of the left strip opens settings from
     * the clock or a submenu and closes settings.
     */
    private void touchScreen(Vector2 touchPoint) {

        debug.write("touchScreen()");

        //режим секундомера
        if (stopwatch.isStopwatchMode()) {
            // From STOPWATCH_MENU only taps outside the left strip close the menu; from STOPWATCH
            // any tap opens it.
            if (touchPoint.x > TABLE_WIDTH && currentPlace == Places.STOPWATCH_MENU) {
                setCurrentPlace(Places.STOPWATCH);
            }else if (currentPlace == Places.STOPWATCH) {
                setCurrentPlace(Places.STOPWATCH_MENU);
            }
            return;
        }

        if (touchPoint.x > TABLE_WIDTH) {
            switch (currentPlace) {
                case CLOCK:
                case BRIGHTNESS_MENU:
                case MOVE_MENU:
                case VOICE_MENU:
                    setCurrentPlace(Places.SETTINGS_MENU);
                    return;
                case SETTINGS_MENU:
                    setCurrentPlace(Places.CLOCK);
                    return;
                default:
                    break;

            }
        }

        // A tap inside the left strip opens settings only from the plain clock; in a menu it does
        // nothing, and MAIN_MENU is left through touchDown.
        if (currentPlace == Places.CLOCK) setCurrentPlace(Places.SETTINGS_MENU);


    }

    /**
     * Runs once a second from the clock timer and also on demand: reads the time in the chosen
     * 12/24-hour format, fills the four time labels, blinks the delimiter, steps move and hue
     * animations, checks voice and checks the 12-hour width change.
     */
    private void updateClock() {

        nowTime = Calendar.getInstance().getTime();
        // Example at 21:05:09: 24-hour gives 21,05,09,PM, while 12-hour gives 9,05,09,PM with a
        // one-digit hour.
        String strTime = ((isHour) ? sdfTime24.format(nowTime) : sdfTime12.format(nowTime)).toUpperCase();

        String[] arr = strTime.split(",");
        int intHour = Integer.parseInt(arr[0]);
        int intMin = Integer.parseInt(arr[1]);
        int intSec = Integer.parseInt(arr[2]);

        // Calls from menus flip this too, which shifts the blink phase.
        secTick = !secTick;

        if (isDelimiter && !secTick) lbDelimiter.setText(CHR_DELIMITER_SPACE);
        else lbDelimiter.setText(CHR_DELIMITER);


        // Both animations advance one step per call, so their speeds are per tick.
        if (fMoveAnimation > SL_MOVE_MIN) doMoveAnimation();
        if (fHueAnimation > SL_HUE_MIN) doColorAnimation();
        lbHour.setText(arr[0]);
        lbMinute.setText(arr[1]);
        lbSecond.setText(arr[2]);
        lbAmpm.setText(arr[3]);

        doPlayVoice(intHour, intMin, intSec);

        checkHourHop(arr[0], arr[1]);
    }

    /**
     * The coefficient is 1 − fSubstrate for every label, so 0.2 gives 0.8.
     */
    private void updateSubstrateCoefficient() {
        debug.write("updateSubstrateCoefficient()");
        for (LabelSubstrate ls : lbsClocks) {
            ls.setCoefficient(1f - fSubstrate);
        }
    }

    /**
     * Applies the one isSubstrate flag to all seven labels.
     */
    private void updateSubstrateVisible() {
        debug.write("updateSubstrateVisible()");
        for (LabelSubstrate ls : lbsClocks) {
            ls.setSubstrateVisible(isSubstrate);
        }
    }

    /////////////////////
    void create(){

        // Builds the screen in dependency order: skin, stopwatch and defaults first, then voices,
        // styles and palette, widgets, timers, stage actors and input, and only then loadCfg,
        // which needs every widget it updates.
        debug.write("create()");

        // Recomputed here because SCREEN_WIDTH and TABLE_WIDTH are non-final statics.
        TABLE_RIGHT = SCREEN_WIDTH - TABLE_WIDTH;
        TABLE_COLORS_OUT = SCREEN_WIDTH + 10f;

        batch = new SpriteBatch();

        fontFPS = new BitmapFont(Gdx.files.internal("debug.fnt"));
        fontFPS.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontFPS.getData().setScale(1f);

        viewportMain = new FitViewport(SCREEN_WIDTH, SCREEN_HEIGHT); //локальная камера
        stageMain = new Stage(viewportMain);

        //подгрузим скин
        try {
            // Waits for the asset manager to finish; if the skin cannot be taken from it, it is
            // loaded straight from the internal file.
            game.assets.manager.finishLoading();
            skinFile = game.assets.manager.get("uiskin.json", Skin.class);
        } catch (Exception e) {
            debug.write("   create(): exception:" + e.toString());
            skinFile = new Skin(Gdx.files.internal("uiskin.json"));
        }

        screenCoords = new Vector2();

        //создадим секундомер
        createStopwatch();

        // setDefaults needs stopwatch, so createStopwatch must come before it.
        setDefaults();

        createSoundVoiceEng();
        createSoundVoiceRus();

        createStyleNames();
        createColors();

        // Widget builders read the defaults just set, such as isSmooth and isEnglish for checked
        // states; loadCfg later overwrites them.
        createBtnSettings();
        createClock();
        createMainMenu();
        // The colour rows use mtxColors only when clicked, so building the matrix after them is
        // enough, while its OK action needs trbClockColors to exist.
        createBtnColors();


        createBtnBrightness();
        createBtnMove();
        createBtnVoice();

        createClockTimer(); //секундный таймер
        createTimerHideSettings();
        createTimerDownFps();

        //повторная установка по hsl, чтобы создать буфер
        setElementsHslSpeed();
        setSndVolume();

        // Later actors draw on top and are hit first, so the menus and colour panel overlay the
        // clock.
        stageMain.addActor(tblMainClock);
        stageMain.addActor(tblSettings);
        stageMain.addActor(tblMenuBrightness);
        stageMain.addActor(tblMenuMove);
        stageMain.addActor(tblMenuVoice);
        stageMain.addActor(stopwatch.tblMenuStopwatch); //нужно создать заранее для анимации
        stageMain.addActor(tblColors);
        stageMain.addActor(tblMenuLeft);
        stageMain.addActor(tblMenuRight);


        InputMultiplexer im = new InputMultiplexer();

        // The stage gets input first; only touches it does not handle fall through to this
        // screen's touchDown.
        im.addProcessor(stageMain);
        im.addProcessor(this);

        Gdx.input.setInputProcessor(im);

        // Loads after all widgets exist because it sets their states and slider values.
        loadCfg();

        // Applied after loadCfg so the loaded fSubstrate takes effect.
        updateSubstrateCoefficient();

        // Starts the idle countdown so the frame rate drops after DELAY_DOWNFPS seconds on the
        // clock.
        timerDownFpsStart();

        prepareInterstitial();
        prepareBanner();
        // Refits the clock one second later, once the stage has acted on the loaded layout.
        redrawDelay();
    }



    @Override
    public void dispose() {

        debug.write("dispose()");

        if (sndEnglish != null) sndEnglish.dispose();
        if (sndRussian != null) sndRussian.dispose();

        if (batch != null) batch.dispose();
        if (fontFPS != null) fontFPS.dispose();
        if (skinFile != null) skinFile.dispose();
        // The stage owns its sprite batch and frees it too.
        if (stageMain != null) stageMain.dispose();

        // Cancelling touches no timer thread, which the application may already have ended.
        if (timerClockTask != null) timerClockTask.cancel();
        if (timerWeekMonthTask != null) timerWeekMonthTask.cancel();
        if (timerSettingsTask != null) timerSettingsTask.cancel();
        if (timerDownFpsTask != null) timerDownFpsTask.cancel();

        // Nulling lets render's null check skip drawing and makes a second dispose call skip freed
        // objects.
        sndEnglish = null;
        sndRussian = null;
        batch = null;
        fontFPS = null;
        skinFile = null;
        stageMain = null;


    }

    /**
     * Advances each label's hue one step, fades to the new colour over one second, the tick
     * length, and sets that colour as the substrate's temporary colour.
     */
    void doColorAnimation(){

        for (int i = 0; i < MAX_ELEMENTS; i++) {
            lbsClocks[i].incrementHSL();
            lbsClocks[i].addAction(Actions.color(lbsClocks[i].getMainHSLColor(), 1f, Interpolation.linear));
            lbsClocks[i].setSubstrateColorTemp(lbsClocks[i].getMainHSLColor());
        }

    }

    /**
     * Chooses the free span for motion: full width with no menu, right of the left strip when a
     * left-side menu is open; MAIN_MENU falls to default, so the clock does not move there.
     */
    void doMoveAnimation(){

        float left, right;

        switch (currentPlace) {
            case CLOCK:
            case STOPWATCH:
                left = 0f;
                right = SCREEN_WIDTH;
                break;

            case SETTINGS_MENU:
            case BRIGHTNESS_MENU:
            case MOVE_MENU:
            case VOICE_MENU:
            case STOPWATCH_MENU:
                left = TABLE_WIDTH;
                right = SCREEN_WIDTH;
                break;

            default:
                return;


        }

        calculateMove(left, right);
    }

    @Override
    public void hide() {

    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public void pause() {

    }

    void prepareInterstitial() {
        if (game.andrImpl != null) game.andrImpl.prepareInterstitial();
    }

    void redrawDelay() {

        debug.write("redrawDelay()");

        RunnableAction runnableAction = new RunnableAction();

        runnableAction.setRunnable(() -> {

            debug.write("    redrawDelay(), run...");

            redrawMainClock();

        });

        stageMain.addAction(Actions.sequence(Actions.delay(1f), runnableAction));

    }

    /**
     * Recentres the origin and refits the clock to the span the current place leaves free: full
     * width, between both main-menu columns (430–1490), or right of the left strip.
     */
    void redrawMainClock() {

        debug.write("redrawMainClock()");

        setOriginMainClock();

        switch (currentPlace) {

            case CLOCK:
            case STOPWATCH:
                setMainClockSize(0f, SCREEN_WIDTH);
                return;

            case MAIN_MENU:
                setMainClockSize(TABLE_WIDTH, TABLE_RIGHT);
                return;
            case SETTINGS_MENU:
            case BRIGHTNESS_MENU:
            case MOVE_MENU:
            case VOICE_MENU:
            case STOPWATCH_MENU:
                setMainClockSize(TABLE_WIDTH, SCREEN_WIDTH);
                return;
        }

    }





    @Override
    public void render(float delta) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);



        //остановим отрисовку, если статичное меню и нет активности
        try {
            // When not at MAX_FPS, sleeps before drawing to throttle rendering to about
            // currentFPS; at 8 FPS the sleep is close to 125 ms.
            if (!isMaxFps()) Thread.sleep((long) (1000f / currentFPS - delta));
        } catch (Exception e){
            debug.write("Thread.sleep exception:"+e.toString());
        }

        // stageMain is null after dispose.
        if (stageMain != null) {
            stageMain.act(delta);
            stageMain.draw();
        }

    }

    @Override
    public void resize(int width, int height) {

        viewportMain.update(width, height);
        // This is the same viewport as viewportMain; centerCamera false leaves the camera where it
        // is.
        stageMain.getViewport().update(width, height, false); //задаем false, чтобы не сдвигать центр
    }


    @Override
    public void resume() {

    }

    /**
     * Persists both the stopwatch settings and the clock settings.
     */
    void saveInfo() {
        debug.write("saveInfo()");
        stopwatch.saveCfg();
        saveCfg();
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Central screen switch: records old and new place, sets the frame-rate policy, runs the entry
     * steps of the new place, then the exit steps of the old one, and finally refits the clock.
     */
    void setCurrentPlace(Places newPlace) {

        debug.write("setCurrentPlace(), new place:%s, old place:%s", newPlace, currentPlace);

        float duration = getDurationInterface();

        oldPlace = currentPlace;
        currentPlace = newPlace;

        // Only the plain clock and the stopwatch idle down; every menu runs at MAX_FPS with the
        // drop timer stopped.
        if (currentPlace == Places.STOPWATCH || currentPlace == Places.CLOCK) timerDownFpsStart();
        else { //высокий fps и таймер в стоп
            setCurrentFpsMax();
            timerDownFpsStop();
        }

        ////
        switch (currentPlace) {

            case MAIN_MENU:
                sendScreenQueue("MainMenu");
                MyUI.showActor(true, tblMenuLeft);
                MyUI.showActor(true, tblMenuRight);
                MyUI.repaintTable(tblColors);
                MyUI.clearAlphaAction(tblColors);
                // Also slides the colour panel off screen and hides it after the slide, so the
                // right column shows instead.
                tblColors.addAction(Actions.sequence(Actions.moveTo(TABLE_COLORS_OUT, 0, duration, Interpolation.pow3), Actions.visible(false)));
                break;

            case SETTINGS_MENU:
                MyUI.showActor(true, tblSettings);
                // Each entry restarts the auto-hide, so settings close DELAY_HIDE seconds after
                // opening unless left earlier.
                timerSettingsStart();
                break;

            case BRIGHTNESS_MENU:
                showBanner();
                sendScreenQueue("Brightness");
                MyUI.showActor(true, tblMenuBrightness);
                break;

            case MOVE_MENU:
                showBanner();
                // Sliders are refreshed from the fields, which the stop methods may have set to 0.
                slHueAnimation.setValue(fHueAnimation);
                slMoveAnimation.setValue(fMoveAnimation);
                sendScreenQueue("Move");
                MyUI.showActor(true, tblMenuMove);
                break;

            case VOICE_MENU:
                showBanner();
                sendScreenQueue("Voice");
                slVoice.setValue(fVoice);
                slVolume.setValue(fVolume);
                toastVoice();
                MyUI.showActor(true, tblMenuVoice);
                break;

            case CLOCK:
                break;


            case STOPWATCH:
                break;

            case STOPWATCH_MENU:
                MyUI.showActor(true, stopwatch.tblMenuStopwatch);
                // Coming back from STOPWATCH the labels are already set up; from any other place
                // the date lines hide, seconds show and AM/PM hides.
                if (oldPlace != Places.STOPWATCH) {
                    showYear(false);
                    showDate(false);
                    showExtraInfo(true, false);

                    if (stopwatch.isPausedStopwatch) //обновим время запуска хронометра, если он на паузе
                        stopwatch.lStopwatchLastTime = System.currentTimeMillis();

                    stopwatch.updateStopwatch(true);
                }
                break;
        }

        switch (oldPlace) {

            case MAIN_MENU:
                // Leaving the main menu is where this screen saves its settings, besides saveInfo.
                saveCfg();
                MyUI.showActor(false, tblMenuLeft);
                MyUI.showActor(false, tblMenuRight);
                MyUI.clearAlphaAction(tblColors);
                tblColors.addAction(Actions.sequence(Actions.moveTo(TABLE_COLORS_OUT, 0, duration, Interpolation.pow3), Actions.visible(false)));
                break;

            case STOPWATCH_MENU:
                MyUI.showActor(false, stopwatch.tblMenuStopwatch);
                // Going on to the bare stopwatch keeps the stopwatch layout; any other target
                // restores the clock's date lines, extras and text.
                if (currentPlace == Places.STOPWATCH) break;
                showYear(isYear);
                showDate(isDate);
                showExtraInfo(isSecond, isAmpm);
                updateClock();
                refreshWeekMonth();
                break;


            case SETTINGS_MENU:
                MyUI.showActor(false, tblSettings);
                timerSettingsStop();
                break;

            case BRIGHTNESS_MENU:
                hideBanner();
                MyUI.showActor(false, tblMenuBrightness);
                break;


            case MOVE_MENU:
                hideBanner();
                MyUI.showActor(false, tblMenuMove);
                break;

            case VOICE_MENU:
                hideBanner();
                MyUI.showActor(false, tblMenuVoice);
                break;

            case CLOCK:
                break;

            case STOPWATCH:
                break;


        }

        // Refit last, after panels and extras have changed, for the new place's span.
        redrawMainClock();
    }

    @Override
    public void show() {

    }


    void showMainMenu() {
        setCurrentPlace(Places.MAIN_MENU);
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {


        // Screen pixels are converted to the 1920×1080 stage coordinates used by every x
        // threshold.
        Vector2 touchPoint = stageMain.screenToStageCoordinates(new Vector2(screenX, screenY));
        debug.write("touchDown(), x:%s, y:%s", touchPoint.x, touchPoint.y);
        // In the main menu a tap between the left column (x > 430) and the right column (x < 1490)
        // closes it; x 900 returns to CLOCK.
        if (currentPlace == Places.MAIN_MENU && touchPoint.x > TABLE_WIDTH && touchPoint.x < TABLE_RIGHT) {
            debug.write("center click in main menu");
            setCurrentPlace(Places.CLOCK);
            return true;
        }


        touchScreen(touchPoint);


        // Returns true so the touch counts as handled.
        return true;

    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }
}
