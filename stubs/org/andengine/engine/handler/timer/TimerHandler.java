// Stand-in for AndEngine (not the real library): fires a callback after some seconds, once or repeatedly.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    // Tolerance for float sums of frame times (e.g. ten 0.02 s frames make 0.2 s).
    private static final float EPSILON = 1e-4f;

    private final float seconds;
    private final boolean autoReset;
    private final ITimerCallback callback;
    private float elapsed;
    private boolean triggered;

    public TimerHandler(float seconds, ITimerCallback callback) {
        this(seconds, false, callback);
    }

    public TimerHandler(float seconds, boolean autoReset, ITimerCallback callback) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (triggered) {
            return;
        }
        elapsed += secondsElapsed;
        // Fires up to 1e-4 s early, whereas AndEngine waits the full time.
        if (elapsed + EPSILON >= seconds) {
            if (autoReset) {
                elapsed = Math.max(0f, elapsed - seconds);
            } else {
                triggered = true;
            }
            callback.onTimePassed(this);
        }
    }

    @Override
    public void reset() {
        elapsed = 0f;
        triggered = false;
    }
}
