// Stand-in for AndEngine (not the real library): adds delta degrees to the rotation over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends TimedEntityModifier {
    private final float delta;
    private float startRotation;

    public RotationByModifier(float duration, float delta) {
        super(duration, null, null);
        this.delta = delta;
    }

    @Override
    protected void onStarted(IEntity item) {
        startRotation = item.getRotation();
    }

    @Override
    protected void apply(IEntity item, float p) {
        item.setRotation(startRotation + delta * p);
    }
}
