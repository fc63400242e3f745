// Stand-in for AndEngine (not the real library): a fixed-step game loop posted on the main looper
// (one 0.02 s frame every 20 ms). Each frame: queued runnables, update handlers, scene, camera
// (chase, HUD), then a draw walk that draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    private static final long STEP_MS = 20;
    /**
     * Each frame advances a fixed 0.02 s on the main looper every 20 ms of looper time, unlike
     * AndEngine, which runs frames on its own update thread with the measured elapsed time.
     */
    private static final float STEP_SECONDS = 0.02f;

    private final Camera camera;
    private final MusicManager musicManager = new MusicManager();
    private final SoundManager soundManager = new SoundManager();
    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private final GLState glState = new GLState();
    private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<>();
    private final ArrayList<Runnable> updateThreadRunnables = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            onFrame(STEP_SECONDS);
            if (running) {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };
    private Scene scene;
    private boolean running;

    public Engine(EngineOptions options) {
        this.camera = options.getCamera();
    }

    public Camera getCamera() {
        return camera;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }

    public void registerUpdateHandler(IUpdateHandler updateHandler) {
        updateHandlers.add(updateHandler);
    }

    public void unregisterUpdateHandler(IUpdateHandler updateHandler) {
        updateHandlers.remove(updateHandler);
    }

    /** Queues the runnable; it runs at the start of the next frame. */
    public void runOnUpdateThread(Runnable runnable) {
        updateThreadRunnables.add(runnable);
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(frame, STEP_MS);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private void onFrame(float seconds) {
        ArrayList<Runnable> queued = new ArrayList<>(updateThreadRunnables);
        updateThreadRunnables.clear();
        for (Runnable runnable : queued) {
            runnable.run();
        }
        for (IUpdateHandler updateHandler : new ArrayList<>(updateHandlers)) {
            if (updateHandlers.contains(updateHandler)) {
                updateHandler.onUpdate(seconds);
            }
        }
        if (scene != null) {
            scene.onUpdate(seconds);
        }
        camera.onUpdate(seconds);
        // The draw walk runs right after the update in the same call and draws nothing, unlike
        // AndEngine, where a separate GL thread renders.
        if (scene != null) {
            scene.onDraw(glState, camera);
        }
        if (camera.hasHUD()) {
            camera.getHUD().onDraw(glState, camera);
        }
    }
}
