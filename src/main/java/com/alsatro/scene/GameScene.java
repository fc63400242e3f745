package com.alsatro.scene;

import android.view.KeyEvent;

import com.alsatro.common.BaseScene;
import com.alsatro.core.SceneManager;
import com.alsatro.finished.ParallaxBackground;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;

/**
 * One level: the parallax background and the HUD; the countdown opens it and starts the music.
 */
public final class GameScene extends BaseScene {

    /**
     * Set before the base constructor runs init(), which reads it.
     */
    private static int level;
    private HUD hud;

    public GameScene(final int level) {
        super(setLevel(level));
    }

    /**
     * A static field can be assigned inside the super() argument, which an instance field cannot.
     * The 0 only fills that argument. Because the field is static, it holds the level of the most
     * recently built GameScene.
     */
    private static byte setLevel(final int level) {
        GameScene.level = level;
        return 0;
    }

    @Override
    public void init() {
        // This is cleared so the Back key can pause this level again.
        context.inLevelComplete = false;
        hud = new HUD();
        camera.setHUD(hud);
        ParallaxBackground background = new ParallaxBackground(camera, true, 0, true);
        background.addLayer(new ParallaxBackground.ParallaxLayer(0.5f,
                new Sprite(600f, 352f, context.backgroundRegion, vertexBufferManager), true, 0));
        attachChild(background);

        if (context.menuMusic != null) context.menuMusic.pause();
        // The HUD stays out of view until the countdown has run.
        hud.setY(context.screenHeight);
        // The flags are draw, update and touch modality. The level stays drawn under the
        // countdown, but it neither updates nor takes touches until the countdown is cleared.
        setChildScene(context.countdownScene, false, true, true);
        // The countdown shows "Level n" and starts the level music from the beginning when it
        // ends.
        context.countdownScene.startCountdown(this, context.backgroundMusic, level);
    }

    @Override
    public void onLoadResources() {
    }

    /**
     * Tears the level down: overlays, children, touch areas, handlers and its music.
     */
    public void clearScene() {
        // The music is paused first, then overlays, touch areas, handlers and entities are
        // removed. Nothing from the level outlives it.
        if (context.backgroundMusic != null) context.backgroundMusic.pause();
        clearChildScene();
        clearTouchAreas();
        clearUpdateHandlers();
        detachChildren();
    }

    @Override
    public void onSceneUnload() {
        // SceneManager calls this after the next scene is already on the engine.
        clearScene();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Other keys return false so the activity still handles them.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        // Back pauses only while play runs; over an overlay or the results it does nothing.
        if (context.running && !hasChildScene() && !context.inLevelComplete) {
            if (context.backgroundMusic != null) context.backgroundMusic.pause();
            hud.setY(context.screenHeight);
            // The HUD is hidden for the pause, the same way it is hidden for the countdown.
            setChildScene(new PauseScene(camera, context, vertexBufferManager, this, engine, level,
                    context.backgroundMusic), false, true, true);
        }
        // Back is always consumed during a level, so it never reaches the activity, even when it
        // does nothing.
        return true;
    }

    @Override
    public int getSceneType() {
        return SceneManager.SceneType.GAME;
    }
}
