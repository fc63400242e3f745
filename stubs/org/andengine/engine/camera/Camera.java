// Stand-in for AndEngine (not the real library): a view rectangle given by its centre and size,
// with an optional HUD and an entity to follow.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
    private float centerX;
    private float centerY;
    private final float width;
    private final float height;
    private HUD hud;
    private IEntity chaseEntity;

    public Camera(float x, float y, float width, float height) {
        this.centerX = x + width / 2f;
        this.centerY = y + height / 2f;
        this.width = width;
        this.height = height;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenter(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setHUD(HUD hud) {
        this.hud = hud;
    }

    public HUD getHUD() {
        return hud;
    }

    public boolean hasHUD() {
        return hud != null;
    }

    public void setChaseEntity(IEntity entity) {
        chaseEntity = entity;
    }

    /** Called by the Engine every frame: follows the chased entity, then updates the HUD. */
    public void onUpdate(float secondsElapsed) {
        if (chaseEntity != null) {
            setCenter(chaseEntity.getX(), chaseEntity.getY());
        }
        if (hud != null) {
            hud.onUpdate(secondsElapsed);
        }
    }
}
