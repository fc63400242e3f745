/*
 * Sets up the game under AndEngine. It builds a landscape camera of 1200 by 704 world units that
 * keeps its ratio on any screen, then loads every bitmap from gfx/ into one 2048 by 2048 atlas and
 * the sounds and looping music from mfx/. All of it goes into the GameContext singleton, which
 * scenes read in their constructors. The engine calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in that order, so the camera exists before it is copied into GameContext, and
 * GameContext is full before the splash is built. Key presses reach the current scene first, and
 * the ad methods wrap the banner view and AdsController.
 */
package com.alsatro;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;

import com.alsatro.common.BaseScene;
import com.alsatro.core.GameContext;
import com.alsatro.core.SceneManager;
import com.alsatro.scene.SplashScene;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.supermickey.minnie.advenjungle.R;
import com.unity3d.ads.android.UnityAds;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The game's activity: it makes the camera, engine and resources, fills GameContext, shows the
 * splash and then the main menu.
 */
public class AngryPlantActivity extends SimpleBaseGameActivity {

    /**
     * Size of the visible world in units, not pixels; scenes place things against it, so 600,352
     * is the screen centre.
     */
    static final float CAMERA_WIDTH = 1200f;
    static final float CAMERA_HEIGHT = 704f;

    /**
     * Made in onCreateEngineOptions and copied into GameContext in onCreateResources; the engine
     * runs those in that order.
     */
    private BoundCamera camera;
    /**
     * Every region below is cut from this one atlas, so button() works only after it is created
     * here.
     */
    private BitmapTextureAtlas atlas;
    private AdsController adsController;
    AdView adView;

    @Override
    public EngineOptions onCreateEngineOptions() {
        camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // The true asks for full screen; RatioResolutionPolicy scales 1200:704 to fit the device
        // and leaves bars on the other axis instead of stretching.
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
                new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
    }

    @Override
    public void onCreateResources() {
        // Filled before onCreateScene runs, because the splash and every later scene read these
        // fields while they are built.
        final GameContext context = GameContext.getInstance();
        context.activity = this;
        context.engine = mEngine;
        context.camera = camera;
        context.vertexManager = mEngine.getVertexBufferObjectManager();
        context.screenWidth = CAMERA_WIDTH;
        context.screenHeight = CAMERA_HEIGHT;

        // The base path is a static setting, so each createFromAsset after it looks for its file
        // under gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        atlas = new BitmapTextureAtlas(2048, 2048);
        context.splashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "splash.png");
        context.backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "background.png");
        context.playRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "play.png");
        context.helpRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "help.png");
        context.exitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "exit.png");
        // Plant has four frames in a row, star two (LevelScene uses tile 0 for an earned star and
        // 1 for a missing one), and level three, where ButtonSprite shows the third tile when a
        // level is locked.
        context.plantRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "plant.png", 4, 1);
        context.starTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "star.png", 2, 1);
        context.levelRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "level.png", 3, 1);
        context.resumeRegion = button("resume.png");
        context.restartRegion = button("restart.png");
        context.menuRegion = button("menu.png");
        context.achievementsRegion = button("achievements.png");
        context.leaderboardsRegion = button("leaderboards.png");
        context.levelsRegion = button("levels.png");
        context.retryRegion = button("retry.png");
        context.nextLevelRegion = button("nextlevel.png");
        context.nextRegion = button("next.png");
        context.startButtonRegion = button("start.png");
        context.closeButtonRegion = button("close.png");
        context.replayTexture = button("replay.png");
        context.nextTexture = button("next.png");
        context.levelSelectTexture = button("levelselect.png");
        context.backRegion = button("back.png");
        context.resetRegion = button("reset.png");

        context.font = new Font(Typeface.DEFAULT_BOLD, 48f);

        // Both factories keep their own base path, so each is set before the sound and music loads
        // below.
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
        context.clickSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "click.ogg");
        context.winSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "win.ogg");
        context.menuMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "menu.ogg");
        // Menu and level music loop until a scene pauses them; GameScene pauses the menu music
        // when a level opens.
        context.menuMusic.setLooping(true);
        context.backgroundMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "level.ogg");
        context.backgroundMusic.setLooping(true);
        context.hasBackgroundMusic = true;

        // Made here so showAd() has a controller by the time any scene can call it.
        adsController = new AdsController(this);
        // The ads id comes from a string resource rather than the code.
        UnityAds.init(this, getString(R.string.unity_ads_id));
        adView = new AdView(this);
        adView.loadAd(new AdRequest.Builder().build());
        context.googleApiClient = new GoogleApiClient(this);
    }

    /**
     * Used for every button region; the asset name resolves under gfx/ and the region is cut from
     * the shared atlas.
     */
    private ITiledTextureRegion button(final String name) {
        // Buttons are two tiles side by side: normal and pressed.
        return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, name, 2, 1);
    }

    @Override
    public Scene onCreateScene() {
        // Must come first: the timer below calls showMainMenu(), which uses the engine stored
        // here.
        SceneManager.getInstance().setEngine(mEngine);
        // The splash springs in over 2 s; the main menu follows it.
        mEngine.registerUpdateHandler(new TimerHandler(2.5f, new ITimerCallback() {
            // Runs once on the engine's update thread after 2.5 s; SceneManager then swaps the
            // splash for the main menu.
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                SceneManager.getInstance().showMainMenu();
            }
        }));
        // The splash is the first scene, so it is the previous scene that SceneManager sees on the
        // first switch.
        return new SplashScene();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        final Scene scene = mEngine.getScene();
        // A BaseScene that returns true has used the key; GameScene and LevelScene both claim the
        // back key this way.
        if (scene instanceof BaseScene && ((BaseScene) scene).onKeyDown(keyCode, event)) {
            return true;
        }
        // Otherwise the activity's default applies, so back on a scene that ignores it can leave
        // the activity.
        return super.onKeyDown(keyCode, event);
    }

    public void hideBanner() {
        // View changes must run on the UI thread, and this can be called from the engine's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.GONE);
            }
        });
    }

    public void clearAdView() {
        adView.destroy();
    }

    /**
     * Each call goes to AdsController; AdsTest checks the order in which networks come up over
     * five calls.
     */
    public void showAd() {
        // The game sells nothing, so nothing has been bought.
        adsController.showAd(false);
    }

    public void refreshCoinBalance() {
        // The game has no store and keeps no coin balance of its own, so there is nothing to refresh.
    }
}
