package com.alsatro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric and lets -Dseconds (default 5) of play pass:
 * mvn -B -q test -Dtest=Start -Dseconds=8. It prints the game's log and the scenes on the engine;
 * it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // Sends the game's log to standard output so it is printed with the run.
        ShadowLog.stream = System.out;
        AngryPlantActivity activity = Robolectric.buildActivity(AngryPlantActivity.class).setup().get();
        // Reads -Dseconds. When it is absent or not a number, Long.getLong gives 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 5)));
        Scene scene = activity.getEngine().getScene();
        Scene child = scene.getChildScene();
        System.out.println("scene on the engine: " + scene.getClass().getName());
        System.out.println("its child scene: " + (child == null ? "none" : child.getClass().getName()));
    }
}
