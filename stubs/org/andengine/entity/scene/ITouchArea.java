// Stand-in for AndEngine (not the real library): something that can receive touches.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
    /**
     * AndEngine's ITouchArea also declares hit testing and coordinate conversion.
     */
    boolean onAreaTouched(TouchEvent event, float localX, float localY);
}
