// Stand-in for AndEngine (not the real library): runs modifiers one after another, carrying leftover time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
    private final IEntityModifier[] modifiers;
    private int index;

    /**
     * An empty array is accepted here and counts as finished at once; AndEngine's SequenceModifier
     * rejects it with IllegalArgumentException.
     */
    public SequenceEntityModifier(IEntityModifier... modifiers) {
        this.modifiers = modifiers;
    }

    @Override
    public float onUpdate(float seconds, IEntity item) {
        float remaining = seconds;
        while (index < modifiers.length) {
            IEntityModifier current = modifiers[index];
            remaining -= current.onUpdate(remaining, item);
            if (!current.isFinished()) {
                break;
            }
            index++;
            if (remaining <= 0f) {
                break;
            }
        }
        return seconds - remaining;
    }

    @Override
    public boolean isFinished() {
        return index >= modifiers.length;
    }

    @Override
    public void reset() {
        index = 0;
        for (IEntityModifier modifier : modifiers) {
            modifier.reset();
        }
    }

    @Override
    public float getDuration() {
        float total = 0f;
        for (IEntityModifier modifier : modifiers) {
            total += modifier.getDuration();
        }
        return total;
    }
}
