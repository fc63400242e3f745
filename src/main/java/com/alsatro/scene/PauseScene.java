/*
 * Builds a pause overlay shown on top of a running game scene: a half-transparent black rectangle,
 * a pause title and six buttons, all grouped in one entity centred on the camera whose alpha goes
 * from 0 to 1. Resume, restart and menu act on touch-up and play a click on touch-down. Resume
 * clears the overlay and resumes music, restart reloads the same level, and menu goes to level
 * select. The achievements, leaderboards and levels buttons open the Play Games screens or a
 * nested level picker. The constructor receives everything these handlers use, including the level
 * number that picks which level to reload and which world to show.
 */
package com.alsatro.scene;

import com.alsatro.core.GameContext;
import com.alsatro.core.SceneManager;
import com.supermickey.minnie.advenjungle.R;

import com.google.android.gms.games.Games;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

/**
 * The constructor does all the work; the stored fields serve its button handlers.
 */
final class PauseScene extends Scene {
    BoundCamera camera;
    GameContext game;
    VertexBufferObjectManager bufferManager;
    GameScene parentScene;
    Engine engine;
    /**
     * One-based level number; restart reloads it and (level - 1) / 20 gives its world index.
     */
    int level;
    Music pauseMusic;

    public PauseScene(final BoundCamera camera, final GameContext game, final VertexBufferObjectManager vertexBufferManager,
                      final GameScene gameScene, final Engine engine, final int level, final Music m) {
        this.camera = camera;
        this.game = game;
        this.bufferManager = vertexBufferManager;
        this.parentScene = gameScene;
        this.engine = engine;
        this.level = level;
        // The coin balance is refreshed each time a pause overlay is created.
        game.activity.refreshCoinBalance();
        // With no background of its own, the game scene stays visible under the dimming rectangle.
        this.setBackgroundEnabled(false);
        Entity allStuff = new Entity();
        // Children of allStuff are placed relative to it, so offsets such as (-200, -250) are
        // measured from the screen centre wherever the camera sits in the level.
        allStuff.setPosition(camera.getCenterX(), camera.getCenterY());
        // Starts fully transparent; the AlphaModifier attached at the end raises its alpha to 1
        // over one second.
        allStuff.setAlpha(0);
        // At local (0, 0) and screen size, the rectangle is centred on the camera and covers the
        // whole view at 50 percent black.
        Rectangle r = new Rectangle(0, 0, game.screenWidth, game.screenHeight, vertexBufferManager);
        r.setColor(Color.BLACK);
        r.setAlpha(0.5f);
        allStuff.attachChild(r);

        allStuff.attachChild(new Text(0, 0, game.font, game.activity.getString(R.string.pause), vertexBufferManager));
        ButtonSprite.OnClickListener resumeListener = new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Closes the overlay, drops it as the game scene's child and puts the HUD back at
                // y = 0 before any music is resumed.
                game.closeOverlay(PauseScene.this);
                gameScene.clearChildScene();
                camera.getHUD().setY(0f);

                if(m != null)
                    m.resume();
                if(game.hasBackgroundMusic) {
                    // Any exception from resuming the background music is caught, so the rest of
                    // resume is not affected.
                    try {
                        game.backgroundMusic.resume();
                    } catch (Exception exc) {
                    }

                }
            }
        };
        ButtonSprite resume = new ButtonSprite(-200f, -250f, game.resumeRegion, bufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                // Touch-up triggers resume; touch-down only plays the click, so a button acts when
                // the finger lifts.
                if(pSceneTouchEvent.isActionUp()) {
                    resumeListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
                } else if(pSceneTouchEvent.isActionDown()) {
                	if(game.clickSound != null)
                		game.clickSound.play();
                }

                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        ButtonSprite restart = new ButtonSprite(0f, -250f, game.restartRegion, bufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if(pSceneTouchEvent.isActionUp()) {
                    // Restores the 1200x704 bounds and centres the camera at (600, 352), then
                    // clears the game scene and the overlay and clears gameOver before the same
                    // level is loaded again.
                    camera.setBounds(0, 0, 1200f, 704f);
                    camera.setChaseEntity(null);
                    camera.setCenter(600f, 352f);
                    parentScene.clearScene();
                    game.closeOverlay(PauseScene.this);
                    game.gameOver = false;
                    SceneManager.getInstance().loadLevel(engine, level);
                } else if(pSceneTouchEvent.isActionDown()) {
                	if(game.clickSound != null)
                		game.clickSound.play();
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        ButtonSprite menu = new ButtonSprite(200f, -250f, game.menuRegion, bufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if(pSceneTouchEvent.isActionUp()) {
                    // Removes the HUD and resets the camera to (600, 240) before going to level
                    // select.
                    camera.setHUD(null);
                    camera.setBounds(0, 0, 1200f, 704f);
                    camera.setChaseEntity(null);
                    camera.setCenter(600f, 240f);
                    // Levels are grouped twenty to a world: levels 1 to 20 give world 0, and level
                    // 21 gives world 1.
                    game.currentWorld = (level-1) / 20;
                    GameContext.resetLevelState();
                    parentScene.clearScene();
                    game.closeOverlay(PauseScene.this);
                    game.gameOver = false;
                    // Sets returnToMenu and clears gameOver before level select is shown.
                    game.returnToMenu = true;
                    SceneManager.getInstance().showLevelSelect(engine);
                } else if(pSceneTouchEvent.isActionDown()) {
                	if(game.clickSound != null)
                		game.clickSound.play();
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        // The 0.6 scale is applied only to the three lower buttons: achievements, leaderboards and
        // levels.
        float scale = 0.6f;
        ButtonSprite achievement = new ButtonSprite(-120f, 250f, game.achievementsRegion, bufferManager) {

            // Set on the first touch-down and not cleared afterwards, so it only holds back a
            // touch-up that comes before any touch-down on this button.
            private boolean pressed = false;

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if(pSceneTouchEvent.isActionDown()) {
                    if(game.clickSound != null)
                        GameContext.getInstance().clickSound.play();

                    pressed = true;
                } else if(pSceneTouchEvent.isActionUp() && pressed) {
                    // When connected, opens the achievements screen with request code 1234567;
                    // otherwise connect() is started and this tap opens nothing.
                    if(GameContext.getInstance().googleApiClient.isConnected()) {
                        GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(game.googleApiClient), 1234567);
                    } else {
                        GameContext.getInstance().googleApiClient.connect();
                    }
                }
                // Returning true claims every touch on this button, whatever the event.
                return true;
            }
        };
        ButtonSprite leaderboards = new ButtonSprite(0, 250f, game.leaderboardsRegion, bufferManager) {

            private boolean pressed = false;

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if(pSceneTouchEvent.isActionDown()) {
                    if(game.clickSound != null)
                        GameContext.getInstance().clickSound.play();

                    pressed = true;
                } else if(pSceneTouchEvent.isActionUp() && pressed) {
                    // When connected, opens all leaderboards with request code 123456; otherwise
                    // it only starts connecting.
                    if(game.googleApiClient.isConnected()) {
                        game.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(game.googleApiClient), 123456);
                    } else {
                        game.googleApiClient.connect();
                    }
                }
                return true;
            }
        };
        ButtonSprite levels = new ButtonSprite(120f, 250f, game.levelsRegion, bufferManager) {

            private boolean pressed = false;

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if(pSceneTouchEvent.isActionDown()) {
                    if(game.clickSound != null)
                        GameContext.getInstance().clickSound.play();

                    pressed = true;
                } else if(pSceneTouchEvent.isActionUp() && pressed) {
                    //open a level select as a sub-pause screen
                    LevelScene ls = new LevelScene(camera, game, vertexBufferManager, PauseScene.this, engine, false, (level - 1) / 20, null, false);
                    // In AndEngine's setChildScene(scene, modalDraw, modalUpdate, modalTouch),
                    // this keeps drawing the pause overlay under the level picker while updates
                    // and touches stop at the picker.
                    PauseScene.this.setChildScene(ls, false, true, true);
                }
                return true;
            }
        };

        achievement.setScale(scale);
        leaderboards.setScale(scale);
        levels.setScale(scale);

        allStuff.attachChild(achievement);
        allStuff.attachChild(leaderboards);
        allStuff.attachChild(levels);
        
        // Touch areas are registered on the scene itself, while the sprites are drawn as children
        // of allStuff.
        registerTouchArea(achievement);
        registerTouchArea(leaderboards);
        registerTouchArea(levels);

        registerTouchArea(resume);
        registerTouchArea(restart);
        registerTouchArea(menu);
        allStuff.attachChild(resume);
        allStuff.attachChild(restart);
        allStuff.attachChild(menu);
        // Binds each touch to the button that got ACTION_DOWN, so its later up event reaches the
        // same button.
        this.setTouchAreaBindingOnActionDownEnabled(true);
        attachChild(allStuff);
        allStuff.registerEntityModifier(new AlphaModifier(1f, 0f, 1f));
        // The same music passed as m is also kept in pauseMusic; resume acts on m directly.
        this.pauseMusic = m;

    }

}
