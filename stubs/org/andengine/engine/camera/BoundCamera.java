// Stand-in for AndEngine (not the real library): a camera that holds the bounds it is given.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
    private float boundsXMin;
    private float boundsYMin;
    private float boundsXMax;
    private float boundsYMax;

    public BoundCamera(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    /**
     * The bounds never clamp the centre, unlike AndEngine's BoundCamera.
     */
    public void setBounds(float xMin, float yMin, float xMax, float yMax) {
        boundsXMin = xMin;
        boundsYMin = yMin;
        boundsXMax = xMax;
        boundsYMax = yMax;
    }
}
