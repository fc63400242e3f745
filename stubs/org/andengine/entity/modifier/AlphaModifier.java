// Stand-in for AndEngine (not the real library): changes alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends TimedEntityModifier {
    private final float from;
    private final float to;

    public AlphaModifier(float duration, float from, float to) {
        super(duration, null, null);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void apply(IEntity item, float p) {
        item.setAlpha(between(from, to, p));
    }
}
