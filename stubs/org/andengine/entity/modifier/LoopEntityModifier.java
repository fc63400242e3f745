// Stand-in for AndEngine (not the real library): repeats a modifier forever, resetting it each time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * This only loops forever; AndEngine's version also takes a loop count and a listener.
 */
public class LoopEntityModifier implements IEntityModifier {
    private final IEntityModifier modifier;

    public LoopEntityModifier(IEntityModifier modifier) {
        this.modifier = modifier;
    }

    @Override
    public float onUpdate(float seconds, IEntity item) {
        float remaining = seconds;
        while (remaining > 0f) {
            float used = modifier.onUpdate(remaining, item);
            remaining -= used;
            if (!modifier.isFinished()) {
                break;
            }
            modifier.reset();
            if (used <= 0f) {
                break; // a round that takes no time would loop forever
            }
        }
        return seconds - remaining;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void reset() {
        modifier.reset();
    }

    @Override
    public float getDuration() {
        return Float.POSITIVE_INFINITY;
    }
}
