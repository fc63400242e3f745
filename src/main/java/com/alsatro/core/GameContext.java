package com.alsatro.core;

import com.alsatro.AngryPlantActivity;
import com.alsatro.scene.CountdownScene;
import com.google.android.gms.common.api.GoogleApiClient;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * @class GameContext :
 *        Holds what every scene reads: the activity, engine, camera, art, sounds and the play state.
 *        AngryPlantActivity fills it before the first scene is built.
 */
public final class GameContext {

    /**
     * This is created eagerly, so every caller shares this one instance for the whole process.
     */
    private static final GameContext INSTANCE = new GameContext();

    public AngryPlantActivity activity;
    public Engine engine;
    public BoundCamera camera;
    public VertexBufferObjectManager vertexManager;
    public float screenWidth;
    public float screenHeight;
    public Font font;
    public Sound clickSound;
    public Sound winSound;
    public Music menuMusic;
    public Music backgroundMusic;
    public boolean hasBackgroundMusic;
    public GoogleApiClient googleApiClient;
    /**
     * GameScene.init shows this scene and starts it, so it must be set before any level is loaded.
     */
    public CountdownScene countdownScene;

    public ITextureRegion splashRegion;
    public ITextureRegion backgroundRegion;
    public ITextureRegion playRegion;
    public ITextureRegion helpRegion;
    public ITextureRegion exitRegion;
    public ITiledTextureRegion plantRegion;
    public ITiledTextureRegion resumeRegion;
    public ITiledTextureRegion restartRegion;
    public ITiledTextureRegion menuRegion;
    public ITiledTextureRegion achievementsRegion;
    public ITiledTextureRegion leaderboardsRegion;
    public ITiledTextureRegion levelsRegion;
    public ITiledTextureRegion retryRegion;
    public ITiledTextureRegion nextLevelRegion;
    public ITiledTextureRegion nextRegion;
    public ITiledTextureRegion startButtonRegion;
    public ITiledTextureRegion closeButtonRegion;
    public ITiledTextureRegion starTexture;
    public ITiledTextureRegion replayTexture;
    public ITiledTextureRegion nextTexture;
    public ITiledTextureRegion levelSelectTexture;
    public ITiledTextureRegion levelRegion;
    public ITiledTextureRegion backRegion;
    public ITiledTextureRegion resetRegion;

    // Play state of the level being played.
    public boolean running;
    public boolean paused;
    public boolean gameOver;
    public boolean inputEnabled;
    public boolean inLevelComplete;
    public boolean ratingDismissed;
    public boolean returnToMenu;
    public boolean soundEnabled;
    // World (20 levels each) that the level select shows.
    public int currentWorld;

    private GameContext() {
    }

    public static GameContext getInstance() {
        return INSTANCE;
    }

    /**
     * This is a short alias of getInstance() and returns the same instance.
     */
    public static GameContext get() { return getInstance(); }

    /**
     * Puts the per-level flags back for a new level; saved progress is not touched.
     */
    public static void resetLevelState() {
        INSTANCE.running = false;
        INSTANCE.paused = false;
        INSTANCE.gameOver = false;
        INSTANCE.inLevelComplete = false;
    }

    /**
     * Takes an overlay scene away from the scene it was shown over, for good.
     */
    public void closeOverlay(final Scene overlay) {
        overlay.back();
    }

    /**
     * This goes straight to the engine and does not call onSceneUnload on the old scene, unlike
     * SceneManager.
     */
    public void setScene(final Scene scene) {
        engine.setScene(scene);
    }
}
