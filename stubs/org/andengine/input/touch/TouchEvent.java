// Stand-in for AndEngine (not the real library): a touch at scene coordinates with a MotionEvent action.
package org.andengine.input.touch;

public class TouchEvent {
    public static final int ACTION_DOWN = 0;
    /**
     * Move, cancel and outside actions are missing here, unlike AndEngine.
     */
    public static final int ACTION_UP = 1;

    private final float x;
    private final float y;
    private final int action;

    private TouchEvent(float x, float y, int action) {
        this.x = x;
        this.y = y;
        this.action = action;
    }

    public static TouchEvent obtain(float x, float y, int action) {
        return new TouchEvent(x, y, action);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isActionDown() {
        return action == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return action == ACTION_UP;
    }
}
