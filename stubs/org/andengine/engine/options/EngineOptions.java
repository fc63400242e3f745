// Stand-in for AndEngine (not the real library): engine settings; only the camera is used.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
    private final Camera camera;

    public EngineOptions(boolean fullscreen, ScreenOrientation orientation,
            RatioResolutionPolicy resolutionPolicy, Camera camera) {
        // Fullscreen, orientation and resolution policy are dropped here; AndEngine's
        // EngineOptions keeps them.
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
