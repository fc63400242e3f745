/*
 * Robolectric tests that play the game up to an end-of-level overlay and check what its buttons
 * and timers do. Each test starts the activity through Play, loads a level and puts a game-over,
 * level-complete or older results overlay over it. Buttons are tapped by their index in a scene's
 * touch-area list, so the checks depend on the order in which each overlay registers its buttons.
 * Time moves on with idle. Effects are read from the engine's scene, the "levels" and "play_games"
 * preferences, the log tags written by the stubbed ad and Play Games classes, and the activities
 * the game starts.
 */
package com.alsatro;

import static com.alsatro.Play.back;
import static com.alsatro.Play.game;
import static com.alsatro.Play.idle;
import static com.alsatro.Play.level;
import static com.alsatro.Play.prefs;
import static com.alsatro.Play.scene;
import static com.alsatro.Play.start;
import static com.alsatro.Play.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.alsatro.finished.LevelCompleteScene;
import com.alsatro.finished.LevelFinishedScene;
import com.alsatro.scene.GameOverScene;
import com.alsatro.scene.GameScene;
import com.alsatro.scene.LevelScene;
import com.supermickey.minnie.advenjungle.R;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    /**
     * Attaches a game over for the given level number to the level as its child scene, so the
     * tests reach the overlay through getChildScene.
     */
    private static GameOverScene gameOver(GameScene level, int number) {
        GameOverScene over = new GameOverScene(game().camera, game(), game().vertexManager, level,
                game().engine, number, "Game over");
        level.setChildScene(over, false, true, true);
        return over;
    }

    /**
     * Shows a level-complete overlay with 1000 as the reference score: 760 saves two stars and 800
     * saves three, as the star test shows. Its buttons land in the level's own touch areas, which
     * is why callers tap the level.
     */
    private static LevelCompleteScene complete(GameScene level, int number, int score) {
        LevelCompleteScene complete = new LevelCompleteScene(game().vertexManager);
        complete.show(level, game().camera, number, score, 1000, 5, 2, 1, 0);
        return complete;
    }

    /**
     * Taps the button, then takes the next activity started for a result. The Play Games stubs
     * build intents with these actions, so the action and request code tell which screen was asked
     * for.
     */
    private static void assertOpens(Scene scene, int button, String screen, int requestCode) {
        tap(scene, button);
        IntentForResult started = shadowOf(Play.activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games." + screen, started.intent.getAction());
        assertEquals(requestCode, started.requestCode);
    }

    @Test
    public void gameOverHidesTheBannerAndRetriesOrLeavesForTheLevelSelect() {
        start();
        GameScene level = level(21);
        GameOverScene over = gameOver(level, 21);
        // idle(0) runs only the main-looper tasks already due, without moving time, so work set
        // off for now has run before the banner and the gameOver flag are read.
        idle(0);
        assertEquals(View.GONE, Play.activity.adView.getVisibility());
        assertTrue(game().gameOver);

        // Area 2 opens the level select as a child of the game over, and area 20 of that level
        // select closes it again, leaving the game over in place.
        tap(over, 2);
        assertTrue(over.getChildScene() instanceof LevelScene);
        tap(over.getChildScene(), 20);
        assertNull(over.getChildScene());

        // Area 3 retries: a new GameScene replaces the old one on the engine, and the three idle
        // seconds let its countdown run before the next game over.
        tap(over, 3);
        GameScene retried = (GameScene) scene();
        assertNotSame(level, retried);
        idle(3);
        // Area 4 leaves for the level select of world 1, the world whose points the last test
        // keeps under points1 for level 21, and play stops.
        tap(gameOver(retried, 21), 4);
        assertTrue(scene() instanceof LevelScene);
        assertEquals(1, game().currentWorld);
        assertFalse(game().running);
    }

    @Test
    public void playGamesButtonsSignInFirstThenOpenTheirOwnScreens() {
        start();
        GameScene level = level(1);
        GameOverScene over = gameOver(level, 1);
        // The first tap on area 1 only signs in, since the client stub connects at once; no screen
        // starts until a later tap.
        tap(over, 1);
        assertTrue(game().googleApiClient.isConnected());
        assertNull(shadowOf(Play.activity).getNextStartedActivityForResult());
        // On the game over, area 1 opens achievements with request code 1234567 and area 0 opens
        // leaderboards with 123456. The child scene opened by back below has them the other way
        // round.
        assertOpens(over, 1, "SHOW_ACHIEVEMENTS", 1234567);
        assertOpens(over, 0, "SHOW_LEADERBOARDS", 123456);

        level.clearChildScene();
        back();
        assertOpens(level.getChildScene(), 0, "SHOW_ACHIEVEMENTS", 1234567);
        assertOpens(level.getChildScene(), 1, "SHOW_LEADERBOARDS", 123456);

        level.clearChildScene();
        // Clearing the touch areas first puts the overlay's buttons at the start of the level's
        // list, so the indices below count from the overlay's first button.
        level.clearTouchAreas();
        complete(level, 1, 500);
        assertOpens(level, 3, "SHOW_ACHIEVEMENTS", 1234567);
        assertOpens(level, 4, "SHOW_LEADERBOARDS", 123456);

        level.clearTouchAreas();
        // The older results overlay takes the same arguments, with achievements at area 1 and
        // leaderboards at area 2.
        new LevelFinishedScene(game().vertexManager).showResults(level, game().camera, 1, 500, 1000, 0, 0, 0, 0);
        assertOpens(level, 1, "SHOW_ACHIEVEMENTS", 1234567);
        assertOpens(level, 2, "SHOW_LEADERBOARDS", 123456);
    }

    @Test
    public void levelCompleteSavesAndSendsTheResultCountsUpAndGoesOnAfterTheWait() {
        start();
        GameScene level = level(1);
        game().googleApiClient.connect();
        prefs("levels").edit().putBoolean("gameRated", true).commit();
        // Clearing the log leaves only lines written by this completion for the checks below.
        ShadowLog.clear();
        LevelCompleteScene complete = complete(level, 1, 900);
        // Back while the overlay is up opens no child scene. The result is already saved as
        // "score,stars;" in points0, one finished level and a total of 900 are counted, and 1 is
        // submitted to the finished-levels leaderboard.
        back();
        assertNull(level.getChildScene());
        assertEquals("900,3;", prefs("levels").getString("points0", ""));
        assertEquals(1, prefs("play_games").getInt("levelsFinishedGP", 0));
        assertEquals(900, prefs("play_games").getInt("totalScoreGP", 0));
        String finished = Play.activity.getString(R.string.leaderboard_finished_levels);
        assertTrue(ShadowLog.getLogsForTag("PlayGames").stream().anyMatch(l -> l.msg.equals("score " + finished + " 1")));

        // Area 2 does nothing before the overlay's wait is over: the same level stays on the
        // engine.
        tap(level, 2);
        assertSame(level, scene());
        // After three seconds the third star (child 3) shows tile 0, the earned tile, the
        // high-score text is set and the StartApp interstitial is shown.
        idle(3);
        assertEquals(0, ((TiledSprite) complete.getChildByIndex(3)).getCurrentTileIndex());
        assertEquals("New high score!", ((Text) complete.getChildByIndex(6)).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("StartApp").stream().anyMatch(l -> l.msg.equals("interstitial shown")));

        // Now area 2 moves on to level 2, whose countdown shows "Level 2".
        tap(level, 2);
        GameScene next = (GameScene) scene();
        assertNotSame(level, next);
        assertEquals("Level 2", ((Text) game().countdownScene.getChildByIndex(3)).getText().toString());

        idle(3);
        complete(next, 2, 900);
        idle(3);
        tap(next, 0);
        idle(3);
        // Area 0 of the second overlay was tapped after its wait; back then opens a PauseScene on
        // whatever scene is on the engine.
        back();
        assertEquals("PauseScene", scene().getChildScene().getClass().getSimpleName());
    }

    @Test
    public void levelCompleteReplacesOnlyABeatenRecordWithStarsAt60And80Percent() {
        start();
        GameScene level = level(1);
        // A stored record of 500 with one star is beaten by 760. That is 76% of 1000, between the
        // 60% and 80% marks, so it earns two stars: tile 0 on the second star and tile 1 on the
        // third.
        prefs("levels").edit().putString("points0", "500,1;").putBoolean("gameRated", true).commit();
        LevelCompleteScene complete = complete(level, 1, 760);
        assertEquals("760,2;", prefs("levels").getString("points0", ""));
        idle(3);
        assertEquals(0, ((TiledSprite) complete.getChildByIndex(2)).getCurrentTileIndex());
        assertEquals(1, ((TiledSprite) complete.getChildByIndex(3)).getCurrentTileIndex());

        // 600 does not beat 760, so points0 stays. Levels 2 and 3 append their own entries, and
        // 590, under 60%, still saves one star.
        complete(level, 1, 600);
        assertEquals("760,2;", prefs("levels").getString("points0", ""));
        LevelCompleteScene eighty = complete(level, 2, 800);
        complete(level, 3, 590);
        assertEquals("760,2;800,3;590,1;", prefs("levels").getString("points0", ""));
        // The total adds every completion, the unbeaten one included: 760 + 600 + 800 + 590 =
        // 2750. The finished count is 3, one less than the four completions.
        assertEquals(2750, prefs("play_games").getInt("totalScoreGP", 0));
        assertEquals(3, prefs("play_games").getInt("levelsFinishedGP", 0));

        // 799 is 79.9%, just under 80%, so its third star stays on tile 1, while 800 lit it.
        LevelCompleteScene under = complete(level, 4, 799);
        idle(3);
        assertEquals(0, ((TiledSprite) eighty.getChildByIndex(3)).getCurrentTileIndex());
        assertEquals(0, ((TiledSprite) under.getChildByIndex(2)).getCurrentTileIndex());
        assertEquals(1, ((TiledSprite) under.getChildByIndex(3)).getCurrentTileIndex());
    }

    @Test
    public void ratingLaterAsksAgainOnlyNextRunWhileOkAndNeverAreSaved() {
        start();
        GameScene level = level(1);
        // With ratingDismissed false, completing a level opens the rating dialog.
        game().ratingDismissed = false;
        complete(level, 1, 500);
        AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only sets ratingDismissed on the game context. The next completion
        // opens no new dialog, so the latest dialog is still the same object.
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(game().ratingDismissed);
        complete(level, 1, 500);
        assertSame(later, ShadowAlertDialog.getLatestAlertDialog());

        game().ratingDismissed = false;
        complete(level, 1, 500);
        // Clearing ratingDismissed brings the dialog back. The positive button stores gameRated
        // and opens the game's store page through a market URI.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(prefs("levels").getBoolean("gameRated", false));
        assertEquals("market://details?id=com.supermickey.minnie.advenjungle",
                shadowOf(Play.activity).getNextStartedActivity().getDataString());

        // gameRated is reset so the dialog shows again; the neutral button stores gameRated too,
        // with no store page checked.
        prefs("levels").edit().putBoolean("gameRated", false).commit();
        complete(level, 1, 500);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertTrue(prefs("levels").getBoolean("gameRated", false));
    }

    @Test
    public void olderResultsOverlaySavesTheSameFiguresAndOpensTheLevelSelect() {
        start();
        GameScene level = level(21);
        LevelFinishedScene results = new LevelFinishedScene(game().vertexManager);
        // The results overlay for level 21 saves into points1, not points0, in the same
        // "score,stars;" form, with 760 again giving two stars.
        results.showResults(level, game().camera, 21, 760, 1000, 3, 1, 1, 1);
        assertEquals("760,2;", prefs("levels").getString("points1", ""));
        assertEquals(1, prefs("play_games").getInt("levelsFinishedGP", 0));
        // A second, higher result for the same level replaces the entry and adds to the total: 760
        // + 790 = 1550.
        new LevelFinishedScene(game().vertexManager).showResults(level, game().camera, 21, 790, 1000, 3, 1, 1, 1);
        assertEquals("790,2;", prefs("levels").getString("points1", ""));
        assertEquals(1550, prefs("play_games").getInt("totalScoreGP", 0));

        // Area 0 of this overlay opens the level select of world 1.
        tap(level, 0);
        assertTrue(scene() instanceof LevelScene);
        assertEquals(1, game().currentWorld);

        GameScene two = level(2);
        new LevelFinishedScene(game().vertexManager).showResults(two, game().camera, 2, 700, 1000, 0, 0, 0, 0);
        // Area 3 restarts level 2 behind a new countdown, and after the wait a new GameScene is on
        // the engine; area 4 there goes on to level 3.
        tap(two, 3);
        assertEquals("Level 2", ((Text) game().countdownScene.getChildByIndex(3)).getText().toString());
        idle(3);
        GameScene retried = (GameScene) scene();
        assertNotSame(two, retried);
        new LevelFinishedScene(game().vertexManager).showResults(retried, game().camera, 2, 700, 1000, 0, 0, 0, 0);
        tap(retried, 4);
        assertEquals("Level 3", ((Text) game().countdownScene.getChildByIndex(3)).getText().toString());
    }
}
