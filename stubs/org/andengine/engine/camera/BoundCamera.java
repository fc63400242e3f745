// Stand-in for AndEngine (not the real library): a camera whose view is kept inside bounds when enabled.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
    private float boundsXMin;
    private float boundsYMin;
    private float boundsXMax;
    private float boundsYMax;
    private boolean boundsEnabled;

    public BoundCamera(float x, float y, float width, float height) {
        super(x, y, width, height);
        setBounds(x, y, x + width, y + height);
    }

    public void setBounds(float xMin, float yMin, float xMax, float yMax) {
        boundsXMin = xMin;
        boundsYMin = yMin;
        boundsXMax = xMax;
        boundsYMax = yMax;
        setCenter(getCenterX(), getCenterY());
    }

    public void setBoundsEnabled(boolean enabled) {
        boundsEnabled = enabled;
        setCenter(getCenterX(), getCenterY());
    }

    @Override
    public void setCenter(float centerX, float centerY) {
        if (boundsEnabled) {
            centerX = clamp(centerX, boundsXMin, boundsXMax, getWidth());
            centerY = clamp(centerY, boundsYMin, boundsYMax, getHeight());
        }
        super.setCenter(centerX, centerY);
    }

    private static float clamp(float center, float min, float max, float size) {
        if (max - min <= size) {
            return (min + max) / 2f; // bounds smaller than the view: centre on them
        }
        return Math.max(min + size / 2f, Math.min(max - size / 2f, center));
    }
}
