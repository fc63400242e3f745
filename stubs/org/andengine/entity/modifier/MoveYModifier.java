// Stand-in for AndEngine (not the real library): moves Y from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends TimedEntityModifier {
    private final float fromY;
    private final float toY;

    public MoveYModifier(float duration, float fromY, float toY) {
        this(duration, fromY, toY, null);
    }

    public MoveYModifier(float duration, float fromY, float toY, IEntityModifierListener listener) {
        super(duration, listener, null);
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void apply(IEntity item, float p) {
        item.setY(between(fromY, toY, p));
    }
}
