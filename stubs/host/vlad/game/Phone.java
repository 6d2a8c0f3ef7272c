/*
 * Host stand-in for the phone (not app code). Under Robolectric it gives the app a GL that hands out
 * ids and accepts every shader, plays the GL thread by calling onSurfaceCreated, onSurfaceChanged
 * and then onDrawFrame once a frame in real time, records the files the speaker plays, taps the
 * screen and reads it back as text. PhoneStart and the tests use it.
 */
package vlad.game;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

class Phone {

    static final int WIDTH = 1920;
    static final int HEIGHT = 1080;
    private static final Object GL = Proxy.newProxyInstance(Phone.class.getClassLoader(),
            new Class<?>[]{GL20.class, GL10.class}, Phone::answerGl);
    private static int lastId;

    final ActivityController<AndroidLauncher> controller;
    final AndroidLauncher activity;
    /**
     * Each sound played, as "file (volume v)", in order.
     */
    final List<String> sounds = new ArrayList<>();
    private final AndroidGraphics graphics;
    private volatile boolean leaving;
    private int toastsSeen, soundsSeen;

    Phone() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) Gdx.graphics;
        Audio audio = Gdx.audio;
        Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[]{Audio.class},
                (proxy, method, args) -> {
                    Object result = method.invoke(audio, args);
                    return result instanceof Sound ? recorder((Sound) result, ((FileHandle) args[0]).path()) : result;
                });
        graphics.setGL20((GL20) GL);
        graphics.onSurfaceCreated((GL10) GL, null);
        graphics.onSurfaceChanged((GL10) GL, WIDTH, HEIGHT);
        frame();
    }

    private static Object answerGl(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "glGenTexture":
            case "glGenBuffer":
            case "glGenFramebuffer":
            case "glGenRenderbuffer":
            case "glCreateShader":
            case "glCreateProgram":
                return ++lastId;
            case "glGetShaderiv":
            case "glGetProgramiv":
                int name = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            case "glGetString":
                return "OpenGL ES 2.0";
            default:
                Class<?> type = method.getReturnType();
                return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false
                        : type == float.class ? (Object) 0f : null;
        }
    }

    private Sound recorder(Sound sound, String path) {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("play"))
                        sounds.add(path + " (volume " + (args == null ? 1f : args[0]) + ")");
                    return method.invoke(sound, args);
                });
    }

    void frame() {
        graphics.onDrawFrame((GL10) GL);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs frames in real time for the given seconds.
     */
    void run(float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            frame();
            sleep(25);
        } while (System.currentTimeMillis() < end);
    }

    Stage stage() {
        return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().first();
    }

    /**
     * The actors a person can see, parents before children.
     */
    List<Actor> shownActors() {
        List<Actor> shown = new ArrayList<>();
        collectShown(stage().getRoot(), shown);
        return shown;
    }

    private static void collectShown(Actor actor, List<Actor> shown) {
        if (!actor.isVisible() || actor.getColor().a == 0f) return;
        shown.add(actor);
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren()) collectShown(child, shown);
    }

    /**
     * Taps the middle of the first shown actor of that name.
     */
    void tap(String name) {
        for (Actor actor : shownActors()) {
            if (name.equals(actor.getName())) {
                Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
                tapAt(middle.x, middle.y);
                return;
            }
        }
        throw new IllegalArgumentException("nothing shown is named " + name);
    }

    /**
     * Taps the screen at stage coordinates.
     */
    void tapAt(float x, float y) {
        Vector2 screen = stage().stageToScreenCoordinates(new Vector2(x, y));
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
        input.touchUp((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
    }

    /**
     * The shown labels' texts and the shown named buttons, "[name]" or "[name on]" when shown checked.
     */
    String screen() {
        StringBuilder text = new StringBuilder();
        for (Actor actor : shownActors()) {
            if (actor instanceof Label) text.append(' ').append(((Label) actor).getText());
            else if (actor instanceof Button && actor.getName() != null)
                text.append(" [").append(actor.getName()).append(isShownChecked((Button) actor) ? " on]" : "]");
        }
        return text.toString().trim();
    }

    /**
     * Every click flips a button's checked state; a person sees it only where the style has a
     * checked look.
     */
    private static boolean isShownChecked(Button button) {
        return button.isChecked() && button.getStyle().checked != null;
    }

    /**
     * What a person notices since the last report: the screen, new toasts, started activities and
     * sounds played.
     */
    String report() {
        StringBuilder text = new StringBuilder("screen: ").append(screen());
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            text.append("\ntoast: ").append(ShadowToast.getTextOfLatestToast());
        }
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            text.append("\nactivity: ").append(intent.getAction()).append(' ').append(intent.getData());
        for (; soundsSeen < sounds.size(); soundsSeen++) text.append("\nsound: ").append(sounds.get(soundsSeen));
        return text.toString();
    }

    /**
     * Leaves the app as a person does: pause, stop, destroy. A finishing activity waits for the GL
     * thread to dispose the game, so frames go on in another thread meanwhile.
     */
    void leave() throws InterruptedException {
        Thread glThread = new Thread(() -> {
            while (!leaving) {
                graphics.onDrawFrame((GL10) GL);
                sleep(5);
            }
        });
        glThread.start();
        controller.pause().stop().destroy();
        leaving = true;
        glThread.join();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
