// Stand-in for AndEngine (not the real library): what is used through an entity reference.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/**
 * This declares only part of AndEngine's IEntity.
 */
public interface IEntity {
    float getX();

    float getY();

    void setPosition(float x, float y);

    void setX(float x);

    void setY(float y);

    void setScale(float scale);

    float getWidthScaled();

    float getHeightScaled();

    float getRotation();

    void setRotation(float rotation);

    void setAlpha(float alpha);

    void onUpdate(float secondsElapsed);

    void onDraw(GLState glState, Camera camera);

    boolean detachSelf();

    boolean detachChild(IEntity child);

    IEntity getParent();

    void setParent(IEntity parent);
}
