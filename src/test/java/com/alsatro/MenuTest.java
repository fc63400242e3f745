package com.alsatro;

import static com.alsatro.Play.game;
import static com.alsatro.Play.idle;
import static com.alsatro.Play.prefs;
import static com.alsatro.Play.scene;
import static com.alsatro.Play.start;
import static com.alsatro.Play.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alsatro.core.SceneManager;
import com.alsatro.finished.HelpScene;
import com.alsatro.finished.MenuOverlay;
import com.alsatro.scene.LevelScene;
import com.alsatro.scene.MainMenuScene;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startShowsSplashThenMainMenuWithMusicAndSavedDefaults() {
        // Builds the activity directly rather than with start(), so the splash can be seen before
        // its timer fires.
        Play.activity = Robolectric.buildActivity(AngryPlantActivity.class).setup().get();
        assertEquals("com.alsatro.scene.SplashScene", scene().getClass().getName());
        // 3 s is past the 2.5 s splash timer.
        idle(3);
        assertTrue(scene() instanceof MainMenuScene);
        assertTrue(scene().getChildScene() instanceof MenuScene);
        assertTrue(game().menuMusic.isPlaying());
        // The first start writes default volumes (music 0.2, effects 1.0), sets the music master
        // volume to 0.2 and counts one start and one play.
        assertEquals(0.2f, prefs("sound").getFloat("sound_music", 0), 0);
        assertEquals(1.0f, prefs("sound").getFloat("sound_effects", 0), 0);
        assertEquals(0.2f, game().engine.getMusicManager().getMasterVolume(), 0);
        assertEquals(1, prefs("sound").getInt("firstStart", 0));
        assertEquals(1, prefs("play_games").getInt("timesPlayedGP", 0));
    }

    @Test
    public void privacyNoticeShowsOnFirstRunOnlyUntilClosed() {
        start();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        // The neutral button closes the notice, and idle(0) lets the work it posts run.
        notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertFalse(prefs("cookie_google_play_policy").getBoolean("isFirstRun", true));

        // Showing the menu again opens no new notice but counts another start.
        SceneManager.getInstance().showMainMenu();
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, prefs("sound").getInt("firstStart", 0));
    }

    @Test
    public void playOpensLevelSelectOfTheCurrentWorld() {
        start();
        // Set beforehand so the test can show that Play clears it.
        game().running = true;
        MenuScene menu = (MenuScene) scene().getChildScene();
        tap(menu, 0);
        assertTrue(scene() instanceof LevelScene);
        assertFalse(game().running);
    }

    @Test
    public void helpOpensOverTheMenuAndBackGivesTheMenuAgain() {
        start();
        Scene mainMenu = scene();
        MenuScene menu = (MenuScene) mainMenu.getChildScene();
        // Menu item 1 opens help in place of the menu.
        tap(menu, 1);
        Scene help = mainMenu.getChildScene();
        assertTrue(help instanceof HelpScene);
        // Help touch area 0 is back.
        tap(help, 0);
        assertSame(menu, mainMenu.getChildScene());
        assertSame(mainMenu, scene());
    }

    @Test
    public void startOverOverlayWipesProgressAndClosesBackToTheMenu() {
        start();
        prefs("levels").edit().putString("points0", "900,3;").commit();
        Scene mainMenu = scene();
        MenuScene menu = (MenuScene) mainMenu.getChildScene();
        tap(menu, 1);
        // Help touch area 1 is reset, which opens the start-over overlay.
        tap(mainMenu.getChildScene(), 1);
        // The overlay is the main menu's last child; the menu stays its child scene, moved up to
        // minus the screen height.
        MenuOverlay overlay = (MenuOverlay) mainMenu.getChildByIndex(mainMenu.getChildCount() - 1);
        assertSame(menu, mainMenu.getChildScene());
        assertEquals(-704f, menu.getY(), 0);

        // The overlay's buttons are registered on the main menu: 0 wipes the saved progress and
        // keeps the menu on screen.
        tap(mainMenu, 0);
        assertFalse(prefs("levels").contains("points0"));
        assertSame(mainMenu, scene());

        // Button 1 closes the overlay; after 0.1 s it is detached, the menu is back at y 0 and no
        // touch areas are left.
        tap(mainMenu, 1);
        idle(0.1);
        assertNotSame(mainMenu, overlay.getParent());
        assertEquals(0f, menu.getY(), 0);
        assertTrue(mainMenu.getTouchAreas().isEmpty());
    }
}
