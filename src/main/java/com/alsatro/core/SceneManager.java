/*
 * Switches the engine between the game's scenes. Each show path builds a fresh scene, sets it on
 * the engine, and only then lets the old scene unload, so the new screen is in place before the
 * old one tears down. showMainMenu() uses the engine stored by setEngine(), which the activity
 * calls before the splash timer can fire. The other two methods take the engine as an argument.
 */
package com.alsatro.core;

import com.alsatro.common.BaseScene;
import com.alsatro.scene.GameScene;
import com.alsatro.scene.LevelScene;
import com.alsatro.scene.MainMenuScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

/**
 * @class SceneManager :
 *        Puts the game's scenes on the engine, unloading the scene it leaves.
 */
public final class SceneManager {

    /**
     * Ids that BaseScene subclasses return from getSceneType().
     */
    public static final class SceneType {
        public static final int SPLASH = 0;
        public static final int MAIN_MENU = 1;
        public static final int LEVEL_SELECT = 2;
        public static final int GAME = 3;
    }

    private static final SceneManager INSTANCE = new SceneManager();

    private Engine engine;

    private SceneManager() {
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public static SceneManager get() { return getInstance(); }

    public void setEngine(final Engine engine) {
        this.engine = engine;
    }

    public void showMainMenu() {
        show(engine, new MainMenuScene());
    }

    public void showLevelSelect(final Engine engine) {
        final GameContext context = GameContext.getInstance();
        // With a null parent, its back button goes to the main menu; the world comes from
        // GameContext.
        show(engine, new LevelScene(context.camera, context, context.vertexManager, null, engine, false,
                context.currentWorld, null, false));
    }

    public void loadLevel(final Engine engine, final int level) {
        show(engine, new GameScene(level));
    }

    private void show(final Engine engine, final BaseScene scene) {
        // Read before setScene, since after it getScene() returns the new scene.
        final Scene previous = engine.getScene();
        engine.setScene(scene);
        if (previous instanceof BaseScene) {
            ((BaseScene) previous).onSceneUnload();
        }
    }
}
