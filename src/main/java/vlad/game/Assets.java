package vlad.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Assets queued for loading; DigitalClock finishes loading them in create().
 */
class Assets {

    final AssetManager manager = new AssetManager();

    Assets() {
        manager.load("uiskin.json", Skin.class);
    }
}
