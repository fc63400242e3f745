package com.alsatro;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.alsatro.core.GameContext;
import com.alsatro.core.SceneManager;
import com.alsatro.scene.GameScene;

import java.time.Duration;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;

/** Drives the game as a player would: start, let time pass, tap registered areas, press back. */
final class Play {
    /**
     * start() sets this and every other helper reads it, so start() must run first in each test.
     */
    static AngryPlantActivity activity;

    private Play() {
    }

    /** Starts the game and waits for the main menu after the splash. */
    static AngryPlantActivity start() {
        activity = Robolectric.buildActivity(AngryPlantActivity.class).setup().get();
        idle(3);
        return activity;
    }

    static void idle(double seconds) {
        // Advances the main looper's clock. The engine posts a frame every 20 ms, so idle(3) runs
        // about 150 frames, and idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    static GameContext game() {
        return GameContext.getInstance();
    }

    static Scene scene() {
        return game().engine.getScene();
    }

    static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE.
        return activity.getSharedPreferences(name, 0);
    }

    /** Loads a level and lets its countdown run out, so play is running. */
    static GameScene level(int level) {
        SceneManager.getInstance().loadLevel(game().engine, level);
        idle(3);
        return (GameScene) scene();
    }

    static void tap(Scene scene, ITouchArea area) {
        // A press and then a release, so handlers acting on either one see the tap.
        scene.onAreaTouchEvent(TouchEvent.obtain(0, 0, TouchEvent.ACTION_DOWN), area);
        scene.onAreaTouchEvent(TouchEvent.obtain(0, 0, TouchEvent.ACTION_UP), area);
    }

    static void tap(Scene scene, int touchArea) {
        // The index counts the scene's registered touch areas in the order they were added.
        tap(scene, scene.getTouchAreas().get(touchArea));
    }

    static void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
