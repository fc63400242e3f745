// Stand-in for AndEngine (not the real library): changes the scale from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends TimedEntityModifier {
    private final float from;
    private final float to;

    public ScaleModifier(float duration, float from, float to) {
        this(duration, from, to, null, null);
    }

    public ScaleModifier(float duration, float from, float to, IEntityModifierListener listener) {
        this(duration, from, to, listener, null);
    }

    public ScaleModifier(float duration, float from, float to, IEaseFunction ease) {
        this(duration, from, to, null, ease);
    }

    private ScaleModifier(float duration, float from, float to, IEntityModifierListener listener,
            IEaseFunction ease) {
        super(duration, listener, ease);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void apply(IEntity item, float p) {
        item.setScale(between(from, to, p));
    }
}
