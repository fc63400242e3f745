// Stand-in for AndEngine (not the real library): base of Rectangle, Sprite and Text; ignores touches.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape, ITouchArea {
    public Shape(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        return false;
    }
}
