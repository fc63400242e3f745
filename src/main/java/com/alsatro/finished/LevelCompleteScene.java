/*
 * Builds and runs the end-of-level panel: a translucent overlay entity that, on show, saves the
 * level's score and star rating, adds this level's counts to saved lifetime totals, and pushes
 * them to Google Play Games leaderboards and achievements when connected. It then counts the score
 * up, lighting stars, and attaches replay, menu, next, achievements and leaderboards buttons. The
 * constructor creates the overlay and the three star sprites once. show must then be called with
 * the running GameScene, on which it registers touch areas and to which it attaches itself. The
 * navigation buttons stay inert until a 2.5 second timer sets canContinue, and the highScore field
 * carries the stored best into the count-up animation.
 */
package com.alsatro.finished;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.alsatro.core.GameContext;
import com.alsatro.core.SceneManager;
import com.alsatro.scene.GameScene;
import com.supermickey.minnie.advenjungle.R;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

final public class LevelCompleteScene extends Rectangle {
    /**
     * Half the screen width, the x of the title and the middle button; other items are offset from
     * it, e.g. buttons at centerX - 200, centerX and centerX + 200.
     */
    private float centerX;

    /**
     * Star sprites sharing the star texture; tile 0 is used as the lit frame (starOne always, the
     * others once the count-up passes 60% and 80% of maxPoints) and tile 1 as unlit.
     */
    private TiledSprite starOne;
    private TiledSprite starTwo;
    private TiledSprite starThree;

    /**
     * Best score stored for this level before show saves the new result, as a decimal string;
     * stays "0" when no entry exists and is parsed by the count-up to choose between the new-high
     * and high-score text.
     */
    private String highScore = "0";
    GoogleApiClient gamesClient;
    Activity activity;
    /**
     * Set false at the start of show and true by a 2.5 second timer; replay, menu and next act on
     * release only when it is true, so taps during the count-up do nothing.
     */
    boolean canContinue = false;

    /**
     * Builds the screen-sized transparent entity, its dimmed backdrop and the three stars; show
     * adds texts and buttons on each call.
     */
    @SuppressWarnings("deprecation") public LevelCompleteScene(final VertexBufferObjectManager pSpriteVertexBufferObject) {

        // Sized to the screen, so the layout below, down to the buttons at y -20, stays on it. The
        // half-black child rect is sized to the real screen and centred on this entity.
        super(0, 0, GameContext.getInstance().screenWidth, GameContext.getInstance().screenHeight,
                pSpriteVertexBufferObject);
        this.setColor(Color.TRANSPARENT);
        // Client and activity are read from GameContext once here; show uses these references for
        // score submission and the rating dialog, while the achievements and leaderboards buttons
        // read GameContext's client on each touch.
        gamesClient = GameContext.getInstance().googleApiClient;
        activity = GameContext.getInstance().activity;
        float cameraWidth = GameContext.getInstance().screenWidth;
        float cameraHeight = GameContext.getInstance().screenHeight;
        centerX = cameraWidth / 2;
        // Backdrop is positioned at half this entity's size, so it is centred on it, and drawn
        // black at half alpha.
        Rectangle rect = new Rectangle(getWidth() / 2, getHeight() / 2, cameraWidth, cameraHeight,
                pSpriteVertexBufferObject);
        rect.setColor(Color.BLACK);
        rect.setAlpha(0.5f);
        this.attachChild(rect);
        this.setAlpha(0);

        // Stars sit at fixed x 350, 450 and 550 at y 250, 100 apart, not relative to centerX.
        starOne = new TiledSprite(350, 250, GameContext.getInstance().starTexture,
                pSpriteVertexBufferObject);
        starTwo = new TiledSprite(450, 250, GameContext.getInstance().starTexture,
                pSpriteVertexBufferObject);
        starThree = new TiledSprite(550, 250, GameContext.getInstance().starTexture,
                pSpriteVertexBufferObject);
        this.attachChild(starOne);
        this.attachChild(starTwo);
        this.attachChild(starThree);
    }

    /**
     * level is 1-based; maxPoints sets the star thresholds; the remaining counts are this level's
     * own and are added to saved totals, except coinsCollected, which is stored as passed in.
     */
    public final void show(final GameScene scene, final Camera camera, final int level,
            final int score, int maxPoints, int coinsCollected, int enemiesKilled,
            int blocksDestroyed, int hiddenBlocksFound) {
        canContinue = false;
        final LevelCompleteScene scena = this;
        // One-shot 2.5 second timer on this entity: optionally shows an ad, then enables the
        // navigation buttons.
        this.registerUpdateHandler(new TimerHandler(2.5f, new ITimerCallback() {

            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // The ad is controlled by a string resource compared with "true"; any other value
                // skips it.
                if (GameContext.getInstance().activity.getString(R.string.show_ad_in_level_complete_scene)
                        .equals("true")) { GameContext.getInstance().activity.showAd(); }
                scena.canContinue = true;
            }
        }));
        GameContext.getInstance().inLevelComplete = true;
        // Reset so a best from an earlier show is not reused when this level has no stored entry.
        highScore = "0";
        final SharedPreferences sh = GameContext.getInstance().activity.getSharedPreferences(
                "levels", Context.MODE_PRIVATE);
        // Each world of 20 levels has one key (points0, points1, …) holding semicolon-separated
        // "score,stars" entries in level order. Level 23 gives key points1 and slot (23-1)%20 = 2.
        String baseString = (sh.getString("points" + (level - 1) / 20, ""));
        // An empty stored string splits into one empty element, so length is 1 even when nothing
        // is saved; the points[0] check below tells that case apart.
        String[] points = baseString.split(";");

        // The slot exists when there are at least slot+1 entries; level 23 needs 3.
        if (!(points.length < ((level - 1) % 20 + 1))) {
            if (!points[0].equals("")) {
                // The slot's entry is "score,stars"; its first field is the stored best.
                highScore = (points[(level - 1) % 20].split(","))[0];
                // Only a strictly better score rewrites the entry; otherwise baseString is saved
                // back unchanged.
                if (score > Integer.valueOf(highScore)) {
                    String stars = "1";
                    // Star thresholds are 60% and 80% of maxPoints, as in the append branches and
                    // the count-up animation.
                    if (score >= (6.0f * maxPoints) / 10.0f) {
                        stars = "2";
                        if (score >= (8.0f * maxPoints) / 10.0f) stars = "3";
                    }
                    // Entries are rejoined with a ';' after each one, the same trailing-separator
                    // form the append branches produce.
                    points[(level - 1) % 20] = score + "," + stars;
                    baseString = "";
                    for (String s: points)
                        baseString += (s + ";");
                }
            } else {
                // Nothing stored yet for this world and this is its first slot, so the entry
                // becomes the first one. Score 750 with maxPoints 1000 passes 600 but not 800,
                // giving "750,2;".
                String stars = "1";
                if (score >= (6.0f * maxPoints) / 10.0f) {
                    stars = "2";
                    if (score >= (8.0f) * maxPoints / 10.0f) stars = "3";
                }
                baseString += (score + "," + stars) + ";";
            }
        } else {
            // Fewer entries than the slot needs: the result is appended to the end of the string,
            // after whatever entries already exist.
            String stars = "1";
            if (score >= (6.0f * maxPoints) / 10.0f) {
                stars = "2";
                if (score >= (8.0f) * maxPoints / 10.0f) stars = "3";
            }
            baseString += (score + "," + stars) + ";";
        }

        // Save the level
        SharedPreferences.Editor e = sh.edit();
        // The finished-level count below reads sh after this commit, so it includes this level's
        // entry.
        e.putString("points" + ((level - 1) / 20), baseString).commit();

        // UPDATE STATISTICS
        SharedPreferences sp1 = GameContext.getInstance().activity.getSharedPreferences(
                "play_games", Context.MODE_PRIVATE);
        SharedPreferences.Editor e1 = sp1.edit();
        // Lifetime totals live in the separate "play_games" preferences; each adds this level's
        // count to the saved value, which defaults to 0.
        int totalScore = sp1.getInt("totalScoreGP", 0) + score;
        int totalEnemiesKilled = sp1.getInt("enemiesKilledGP", 0) + enemiesKilled;
        int totalBlocksDestroyed = sp1.getInt("blocksDestroyedGP", 0) + blocksDestroyed;
        int totalHiddenBlocks = sp1.getInt("hiddenBlocksGP", 0) + hiddenBlocksFound;
        // Finished levels are counted by counting entries in keys points0..points3, so only four
        // worlds (80 levels) are counted. The count reads what was stored after this level's
        // result was saved above.
        int totalFinishedLevels = 0;
        for (int i = 0; i < 4; i++) {
            String pointsString = sh.getString("points" + i, "");
            if (!pointsString.equals(""))
                totalFinishedLevels += pointsString.split(";").length;
        }
        Log.e("aa", "" + totalFinishedLevels);
        e1.putInt("levelsFinishedGP", totalFinishedLevels);
        e1.putInt("totalScoreGP", totalScore);
        // Unlike the other totals, the coin count is written as passed in, not added to the saved
        // value.
        e1.putInt("coinsCollectedGP", coinsCollected);
        e1.putInt("enemiesKilledGP", totalEnemiesKilled);
        e1.putInt("blocksDestroyedGP", totalBlocksDestroyed);
        e1.putInt("hiddenBlocksGP", totalHiddenBlocks);
        e1.commit();
        // UPDATE LEADERBOARDS AND ACHIEVEMENTS
        if (gamesClient != null && gamesClient.isConnected()) {
            Games.Leaderboards.submitScore(gamesClient,
                    activity.getString(R.string.leaderboard_total_score), totalScore);
            Games.Leaderboards.submitScore(gamesClient,
                    activity.getString(R.string.leaderboard_collected_coins),
                    coinsCollected);
            Games.Leaderboards.submitScore(gamesClient,
                    activity.getString(R.string.leaderboard_destroyed_blocks),
                    totalBlocksDestroyed);
            Games.Leaderboards.submitScore(gamesClient,
                    activity.getString(R.string.leaderboard_killed_enemies),
                    totalEnemiesKilled);
            Games.Leaderboards.submitScore(gamesClient,
                    activity.getString(R.string.leaderboard_finished_levels),
                    totalFinishedLevels);
            Games.Leaderboards.submitScore(gamesClient,
                    activity.getString(R.string.leaderboard_hidden_blocks_found),
                    totalHiddenBlocks);
            // Incremental achievements in each group are all bumped by this level's count; a zero
            // count skips the calls.
            if (coinsCollected > 0) {
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_100_coins_collected),
                        coinsCollected);
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_1000_coins_collected),
                        coinsCollected);
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_10000_coins_collected),
                        coinsCollected);
            }
            if (enemiesKilled > 0) {
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_10_enemies_killed),
                        enemiesKilled);
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_100_enemies_killed),
                        enemiesKilled);
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_1000_enemies_killed),
                        enemiesKilled);
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_5000_enemies_killed),
                        enemiesKilled);
            }
            if (hiddenBlocksFound > 0) {
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_5_hidden_blocks_found),
                        hiddenBlocksFound);
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_10_hidden_blocks_found),
                        hiddenBlocksFound);
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_25_hidden_blocks_found),
                        hiddenBlocksFound);
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_50_hidden_blocks_found),
                        hiddenBlocksFound);
                Games.Achievements.increment(gamesClient,
                        activity.getString(R.string.achievement_100_hidden_blocks_found),
                        hiddenBlocksFound);
            }
        }
        // Resets to one lit and two unlit stars before the count-up lights the rest.
        starOne.setCurrentTileIndex(0);
        starTwo.setCurrentTileIndex(1);
        starThree.setCurrentTileIndex(1);
        Text levCompText = new Text(centerX, 400, GameContext.getInstance().font,
                GameContext.getInstance().activity.getString(R.string.levelcomplete),
                new TextOptions(HorizontalAlign.CENTER),
                GameContext.getInstance().vertexManager);
        levCompText.setScale(.85f);
        this.attachChild(levCompText);
        // The 20-character placeholder sets the Text's character capacity, so scores up to that
        // length fit after setText; it is then replaced with "0".
        final Text scoreText = new Text(centerX - 150, 260, GameContext.getInstance().font,
                "00000000000000000000", new TextOptions(HorizontalAlign.LEFT),
                GameContext.getInstance().vertexManager);
        scoreText.setScale(.85f);
        scoreText.setText("0");
        this.attachChild(scoreText);

        // Uses the same capacity trick; the text starts empty and is filled when the count-up
        // ends.
        final Text highText = new Text(centerX, 130, GameContext.getInstance().font,
                "00000000000000000000", new TextOptions(HorizontalAlign.LEFT),
                GameContext.getInstance().vertexManager);
        highText.setScale(.7f);
        highText.setText("");
        this.attachChild(highText);

        // Counts the displayed score up to the final score, lighting stars as thresholds are passed.
        scoreText.registerUpdateHandler(new TimerHandler(.05f, true,
                new ITimerCallback() {

                    private LevelCompleteScene scena = LevelCompleteScene.this;
                    private int target = score;
                    private int max = maxPoints;
                    private Text highScoreText = highText;
                    private Text counterText = scoreText;
                    // Step is about a fortieth of the score, so the count takes roughly 40 ticks
                    // (2 s at 0.05 s). The minimum of 1 lets a score under 40, including 0, still
                    // finish.
                    private int step = Math.max(1, target / 40);
                    private int value = 0;

                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        value += step;
                        // Stars are lit from the animated value once clamped to target, so they
                        // match the stored star count.
                        if (Math.min(value, target) >= (6.0f * max) / 10.0f) {
                            scena.starTwo.setCurrentTileIndex(0);
                            if (Math.min(value, target) >= (8.0f) * max / 10.0f) scena.starThree.setCurrentTileIndex(0);
                        }

                        // Finishes one tick after reaching target: with target 1000 and step 25,
                        // tick 40 shows 1000, tick 41 reaches 1025 and is clamped back.
                        if (value > target) {
                            value = target;
                            // highScore still holds the best from before this level was saved, so
                            // only a strictly higher score shows the new-high text and plays the
                            // win sound half a second later.
                            if (target > Integer.parseInt(scena.highScore)) {
                                scena.registerUpdateHandler(new TimerHandler(.5f,
                                        new ITimerCallback() {

                                            @Override
                                            public void
                                                    onTimePassed(TimerHandler pTimerHandler) {
                                                if (GameContext.getInstance().winSound != null)
                                                    GameContext.getInstance().winSound.play();
                                            }
                                        }));
                                highScoreText.setText(GameContext.getInstance().activity.getString(R.string.newhigh));
                            } else
                                highScoreText.setText(GameContext.getInstance().activity.getString(R.string.highscore) + " " + Integer.parseInt(
                                        scena.highScore));
                            // Stops this repeating timer; the setText below still runs once with
                            // the clamped value.
                            counterText.clearUpdateHandlers();
                        }

                        counterText.setText(GameContext.getInstance().activity.getString(R.string.score) + "\t\t\t\n" + ("" + value));
                    }
                }));

        final GameContext context = GameContext.getInstance();
        // Replay reloads the same level; like the other buttons it sits at local y -20 inside the
        // panel.
        ButtonSprite replayButton = new ButtonSprite(centerX - 200, -20,
                context.replayTexture, context.vertexManager) {

            // Set on press, so a release acts only after a press that reached this button.
            private boolean touched = false;

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // The superclass updates the button's pressed state; returning true consumes the
                // touch.
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.isActionDown()) {
                    if (GameContext.getInstance().clickSound != null)
                        GameContext.getInstance().clickSound.play();
                    touched = true;
                } else if (pSceneTouchEvent.isActionUp()) {
                    if (touched && scena.canContinue) {
                        // The camera is reset to the 1200x704 area centred at (600, 352) and stops
                        // following an entity before the level is rebuilt.
                        context.camera.setBounds(0, 0, 1200, 704);
                        context.camera.setChaseEntity(null);
                        context.camera.setCenter(600, 352);
                        // The old scene is cleared and input disabled before SceneManager loads
                        // the level.
                        scene.clearScene();
                        GameContext.getInstance().inputEnabled = false;
                        SceneManager.getInstance().loadLevel(context.engine, level);
                    }
                }
                return true;
            }
        };
        ButtonSprite menuButton = new ButtonSprite(centerX, -20, context.menuRegion,
                context.vertexManager) {

            private boolean touched = false;

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.isActionDown()) {
                    if (GameContext.getInstance().clickSound != null)
                        GameContext.getInstance().clickSound.play();
                    touched = true;
                } else if (pSceneTouchEvent.isActionUp()) {
                    if (touched && scena.canContinue) {
                        context.camera.setHUD(null);
                        context.camera.setBounds(0, 0, 1200, 704);
                        context.camera.setChaseEntity(null);
                        context.camera.setCenter(600, 240);
                        // Level select opens on the finished level's world, e.g. level 23 gives
                        // world 1.
                        GameContext.getInstance().currentWorld = (level - 1) / 20;
                        GameContext.getInstance().resetLevelState();
                        scene.clearScene();
                        GameContext.getInstance().inputEnabled = false;
                        SceneManager.getInstance().showLevelSelect(context.engine);
                    }
                }
                return true;
            }
        };

        ButtonSprite nextButton = new ButtonSprite(centerX + 200, -20, context.nextTexture,
                context.vertexManager) {

            private boolean touched = false;

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.isActionDown()) {
                    if (GameContext.getInstance().clickSound != null)
                        GameContext.getInstance().clickSound.play();
                    touched = true;
                } else if (pSceneTouchEvent.isActionUp()) {
                    if (touched && scena.canContinue) {
                        context.camera.setBounds(0, 0, 1200, 704);
                        context.camera.setChaseEntity(null);
                        context.camera.setCenter(600, 352);
                        GameContext.getInstance().resetLevelState();
                        scene.clearScene();
                        GameContext.getInstance().inputEnabled = false;
                        // Loads the following level number; the world is derived from it by the
                        // same /20 rule when that level completes.
                        SceneManager.getInstance().loadLevel(context.engine, level + 1);
                    }
                }
                return true;
            }
        };
        // Achievements and leaderboards sit above the panel at y 520, 60 units either side of
        // centre, scaled to 0.6.
        ButtonSprite achButton = new ButtonSprite(centerX - 60, 520,
                context.achievementsRegion, context.vertexManager) {
            private boolean touched = false;

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.isActionDown()) {
                    if (GameContext.getInstance().clickSound != null)
                        GameContext.getInstance().clickSound.play();
                    touched = true;
                } else if (pSceneTouchEvent.isActionUp()) {
                    // The achievements and leaderboards buttons do not wait for canContinue. When
                    // the client is not connected they connect it instead of opening the view.
                    if (touched) {
                        if (GameContext.getInstance().googleApiClient.isConnected()) GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(gamesClient),
                                1234567);
                        else GameContext.getInstance().googleApiClient.connect();
                    }
                }
                return true;
            }
        };
        ButtonSprite leaderboardsButton = new ButtonSprite(centerX + 60, 520,
                context.leaderboardsRegion, context.vertexManager) {

            private boolean touched = false;

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.isActionDown()) {
                    if (GameContext.getInstance().clickSound != null)
                        GameContext.getInstance().clickSound.play();
                    touched = true;
                } else if (pSceneTouchEvent.isActionUp()) {
                    if (touched) {
                        if (GameContext.getInstance().googleApiClient.isConnected()) GameContext.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameContext.getInstance().googleApiClient),
                                123456);
                        else GameContext.getInstance().googleApiClient.connect();
                    }
                }
                return true;
            }
        };
        this.attachChild(replayButton);
        this.attachChild(menuButton);
        this.attachChild(nextButton);
        achButton.setScale(.6f);
        leaderboardsButton.setScale(.6f);
        this.attachChild(achButton);
        this.attachChild(leaderboardsButton);
        // Attaching the buttons to this entity is not enough for input; each must also be
        // registered as a touch area on the game scene.
        scene.registerTouchArea(replayButton);
        scene.registerTouchArea(menuButton);
        scene.registerTouchArea(nextButton);
        scene.registerTouchArea(achButton);
        scene.registerTouchArea(leaderboardsButton);

        // With no HUD and no chase entity, the camera stays put while the panel is shown.
        camera.setHUD(null);
        camera.setChaseEntity(null);
        Log.e("a", camera.getCenterX() + "  " + camera.getCenterY());
        // Places the panel at the current camera centre, raised by 80 units.
        this.setPosition(camera.getCenterX(), camera.getCenterY() + 80);
        scene.registerTouchArea(starOne);
        scene.attachChild(this);
        // The rating prompt appears unless "gameRated" is stored in the "levels" preferences or it
        // was dismissed earlier in this session.
        if (!(sh.getBoolean("gameRated", false))) {
            // The dialog is built and shown on the Android UI thread, as AlertDialog requires.
            if (!GameContext.getInstance().ratingDismissed) GameContext.getInstance().activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setMessage(GameContext.getInstance().activity.getString(R.string.rate));

                    // "Later" only sets a session flag, so the prompt returns in a later session.
                    alert.setNegativeButton("Later", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            GameContext.getInstance().ratingDismissed = true;
                        }
                    });

                    // "OK" stores gameRated for good and opens the store page for this app's
                    // package.
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sh.edit().putBoolean("gameRated", true).commit();
                            GameContext.getInstance().activity.startActivity(new Intent(
                                    Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                            + GameContext.getInstance().activity.getPackageName())));
                        }
                    });
                    // "Never" stores gameRated without opening the store.
                    alert.setNeutralButton("Never", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sh.edit().putBoolean("gameRated", true).commit();
                        }
                    });

                    alert.show();
                }
            });
        }
    }
}
