// Stand-in for AndEngine (not the real library): a scene drawn over the game, attached to the camera.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
    public HUD() {
    }
}
