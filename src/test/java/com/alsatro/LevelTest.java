/*
 * Robolectric tests that drive the whole game through the Play helpers: start, tap by touch-area
 * index, the back key, idle time and stored preferences. They cover the level select's stars and
 * locks, the level select opened as a sub-screen of the pause menu, the countdown's timing and
 * music, and the pause buttons.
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

import com.alsatro.core.SceneManager;
import com.alsatro.finished.ParallaxBackground;
import com.alsatro.scene.GameScene;
import com.alsatro.scene.LevelScene;
import com.alsatro.scene.MainMenuScene;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    /**
     * Each level tile has its number Text as child 0 and any star sprites after it, so the tile
     * count is childCount minus 1; a level with no stars gives an empty list.
     */
    private static List<Integer> stars(Scene select, int tile) {
        Entity button = (Entity) select.getTouchAreas().get(tile);
        Integer[] tiles = new Integer[button.getChildCount() - 1];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = ((TiledSprite) button.getChildByIndex(i + 1)).getCurrentTileIndex();
        }
        return Arrays.asList(tiles);
    }

    private static String countdownText() {
        // Child 3 of the countdown scene is the caption naming the level.
        return ((Text) game().countdownScene.getChildByIndex(3)).getText().toString();
    }

    @Test
    public void levelSelectShowsSavedStarsOpensTheNextLevelAndLocksLaterOnes() {
        start();
        // Two finished levels in world 0, with 3 stars and 1 star, so finished is 2: tiles 1 and 2
        // show stars, tile 3 is open and tile 4 is locked.
        prefs("levels").edit().putString("points0", "900,3;500,1;").commit();
        tap((MenuScene) scene().getChildScene(), 0);
        // Back on the level select with no parent goes to the main menu; the level select is then
        // opened again for the checks.
        back();
        assertTrue(scene() instanceof MainMenuScene);
        tap((MenuScene) scene().getChildScene(), 0);
        Scene select = scene();

        assertEquals(Arrays.asList(0, 0, 0), stars(select, 0));
        // One star earned gives tiles 0, 1, 1, where tile 0 is the earned star.
        assertEquals(Arrays.asList(0, 1, 1), stars(select, 1));
        assertEquals(Arrays.asList(), stars(select, 2));
        assertTrue(((ButtonSprite) select.getTouchAreas().get(2)).isEnabled());
        ButtonSprite fourth = (ButtonSprite) select.getTouchAreas().get(3);
        assertFalse(fourth.isEnabled());
        // A disabled ButtonSprite shows the third tile of the level region.
        assertEquals(2, fourth.getCurrentTileIndex());

        // Tapping a locked tile does nothing, so the same scene stays.
        tap(select, 3);
        assertSame(select, scene());
        tap(select, 2);
        assertTrue(scene() instanceof GameScene);
        // Tile index 2 in world 0 is level 0*20+3.
        assertEquals("Level 3", countdownText());
    }

    @Test
    public void levelSelectFromPauseIsASubScreenThatGoesBackOrLoadsALevelOfThatWorld() {
        start();
        // Level 21 is in world 1 (1*20+1).
        GameScene level = level(21);
        back();
        Scene pause = level.getChildScene();
        // Pause button 2 opens the level select as the pause scene's child.
        tap(pause, 2);
        Scene sub = pause.getChildScene();
        assertTrue(sub instanceof LevelScene);
        // Touch area 20 comes after the 20 tiles, so it is back; with a parent, back only clears
        // the pause's child scene.
        tap(sub, 20);
        assertNull(pause.getChildScene());
        assertSame(level, scene());

        tap(pause, 2);
        // Tile 0 of world 1 loads level 21 as a new GameScene.
        tap(pause.getChildScene(), 0);
        assertNotSame(level, scene());
        assertEquals("Level 21", countdownText());
    }

    @Test
    public void levelStartsBehindTheCountdownThenPlayRunsWithMusicFromTheStart() throws Exception {
        start();
        // The music is moved ahead so the check further down shows play starting from position 0.
        game().backgroundMusic.seekTo(5000);
        SceneManager.getInstance().loadLevel(game().engine, 1);
        GameScene level = (GameScene) scene();
        assertSame(game().countdownScene, level.getChildScene());
        assertFalse(game().menuMusic.isPlaying());
        // 1.4 s in, the countdown still covers the level and play has not started.
        idle(1.4);
        assertFalse(game().running);
        assertEquals(604f, game().countdownScene.getChildByIndex(1).getY(), 0);

        // By 2.6 s the countdown has gone, play runs, the music starts from 0 and the HUD is back
        // at y 0.
        idle(1.2);
        assertNull(level.getChildScene());
        assertTrue(game().running);
        assertTrue(game().backgroundMusic.isPlaying());
        assertEquals(0, game().backgroundMusic.getPosition());
        assertEquals(804f, game().countdownScene.getChildByIndex(1).getY(), 0);
        assertEquals(-100f, game().countdownScene.getChildByIndex(2).getY(), 0);
        assertEquals(0f, game().camera.getHUD().getY(), 0);

        // Moves the camera to the right; the private scrollDistance of the parallax background,
        // child 0 of the level, is read by reflection.
        game().camera.setCenter(900f, 352f);
        idle(0.05);
        Field scrolled = ParallaxBackground.class.getDeclaredField("scrollDistance");
        scrolled.setAccessible(true);
        assertEquals(-60f, scrolled.getFloat(level.getChildByIndex(0)), 0.001f);
    }

    @Test
    public void backKeyPausesAndPauseButtonsResumeRestartOrLeaveForTheLevelSelect() {
        start();
        GameScene level = level(3);
        back();
        Scene pause = level.getChildScene();
        // Back while running opens a PauseScene, pauses the music and moves the HUD to the screen
        // height of 704.
        assertEquals("PauseScene", pause.getClass().getSimpleName());
        assertFalse(game().backgroundMusic.isPlaying());
        assertEquals(704f, game().camera.getHUD().getY(), 0);
        // A second back with the pause open does nothing, because GameScene ignores back while it
        // has a child scene.
        back();
        assertSame(pause, level.getChildScene());

        // Pause touch areas 3, 4 and 5 are resume, restart and leave for the level select.
        tap(pause, 3);
        assertNull(level.getChildScene());
        assertTrue(game().backgroundMusic.isPlaying());
        assertEquals(0f, game().camera.getHUD().getY(), 0);

        back();
        tap(level.getChildScene(), 4);
        GameScene restarted = (GameScene) scene();
        assertNotSame(level, restarted);
        assertSame(game().countdownScene, restarted.getChildScene());

        // Waiting 3 s lets the countdown finish so that back pauses again.
        idle(3);
        back();
        tap(restarted.getChildScene(), 5);
        assertTrue(scene() instanceof LevelScene);
        assertTrue(game().returnToMenu);
        assertNull(game().camera.getHUD());
        assertFalse(game().backgroundMusic.isPlaying());
    }
}
