// Stand-in for AndEngine (not the real library): waits for its duration, changing nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends TimedEntityModifier {
    public DelayModifier(float duration) {
        super(duration, null, null);
    }

    @Override
    protected void apply(IEntity item, float p) {
    }
}
