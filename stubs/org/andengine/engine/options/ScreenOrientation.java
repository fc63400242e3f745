// Stand-in for AndEngine (not the real library): screen orientation choices.
package org.andengine.engine.options;

public enum ScreenOrientation {
    /**
     * AndEngine also declares the sensor and portrait orientations.
     */
    LANDSCAPE_FIXED
}
