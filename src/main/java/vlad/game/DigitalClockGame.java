package vlad.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

/**
 * The libGDX application: shows the DigitalClock screen and saves its settings when paused.
 */
public class DigitalClockGame extends Game {

    final AndroidInterface andrImpl;
    Assets assets;
    private DigitalClock clock;

    DigitalClockGame(AndroidInterface andrImpl) {
        this.andrImpl = andrImpl;
    }

    @Override
    public void create() {
        assets = new Assets();
        clock = new DigitalClock(this);
        clock.create();
        setScreen(clock);
    }

    /**
     * Called from the Android UI thread, so the change is handed to the render thread.
     */
    void showMainMenu() {
        Gdx.app.postRunnable(clock::showMainMenu);
    }

    @Override
    public void pause() {
        super.pause();
        clock.saveInfo();
    }

    @Override
    public void dispose() {
        super.dispose();
        clock.dispose();
    }
}
