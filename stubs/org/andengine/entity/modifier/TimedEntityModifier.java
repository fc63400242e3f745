// Stand-in for AndEngine (not the real library): shared timing of the single-duration modifiers
// (package-private helper).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

abstract class TimedEntityModifier implements IEntityModifier {
    // Tolerance for float sums of frame times.
    private static final float EPSILON = 1e-4f;

    private final float duration;
    private final IEntityModifierListener listener;
    private final IEaseFunction ease;
    private float elapsed;
    private boolean started;
    private boolean finished;

    TimedEntityModifier(float duration, IEntityModifierListener listener, IEaseFunction ease) {
        this.duration = duration;
        this.listener = listener;
        this.ease = ease;
    }

    /** Called on the first update (again after a reset). */
    protected void onStarted(IEntity item) {
    }

    /** Applies progress p (0..1 while running, exactly 1 when done). */
    protected abstract void apply(IEntity item, float p);

    @Override
    public float onUpdate(float seconds, IEntity item) {
        if (finished) {
            return 0f;
        }
        if (!started) {
            started = true;
            onStarted(item);
            if (listener != null) {
                listener.onModifierStarted(this, item);
            }
        }
        float used = Math.max(0f, Math.min(seconds, duration - elapsed));
        elapsed += used;
        // A run within EPSILON of its duration ends here, so 0.99995 s of a 1 s modifier finishes
        // it; AndEngine finishes only once elapsed reaches the duration.
        if (duration - elapsed <= EPSILON) {
            elapsed = duration;
            finished = true;
            apply(item, 1f);
            if (listener != null) {
                listener.onModifierFinished(this, item);
            }
        } else {
            apply(item, ease != null ? ease.getPercentage(elapsed, duration) : elapsed / duration);
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset() {
        elapsed = 0f;
        started = false;
        finished = false;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    static float between(float from, float to, float p) {
        return p >= 1f ? to : from + (to - from) * p;
    }
}
