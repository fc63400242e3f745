// Stand-in for AndEngine (not the real library): a scene-graph node (anchor centre) with children,
// update handlers and modifiers. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
    private IEntity parent;
    private final ArrayList<IEntity> children = new ArrayList<>();
    private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<>();
    private final ArrayList<IEntityModifier> entityModifiers = new ArrayList<>();
    private float x;
    private float y;
    private float width;
    private float height;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float rotation;
    private float red = 1f;
    private float green = 1f;
    private float blue = 1f;
    private float alpha = 1f;

    public Entity() {
        this(0f, 0f, 0f, 0f);
    }

    public Entity(float x, float y) {
        this(x, y, 0f, 0f);
    }

    public Entity(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // --- tree ---

    public void attachChild(IEntity child) {
        if (child.getParent() != null) {
            throw new IllegalStateException("Entity already has a parent: " + child);
        }
        children.add(child);
        child.setParent(this);
    }

    @Override
    public boolean detachChild(IEntity child) {
        if (!children.remove(child)) {
            return false;
        }
        child.setParent(null);
        return true;
    }

    @Override
    public boolean detachSelf() {
        IEntity p = parent;
        return p != null && p.detachChild(this);
    }

    public void detachChildren() {
        for (IEntity child : new ArrayList<>(children)) {
            child.setParent(null);
        }
        children.clear();
    }

    public int getChildCount() {
        return children.size();
    }

    public IEntity getChildByIndex(int index) {
        return children.get(index);
    }

    @Override
    public IEntity getParent() {
        return parent;
    }

    @Override
    public void setParent(IEntity parent) {
        this.parent = parent;
    }

    // --- geometry and look ---

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public float getWidthScaled() {
        return width * scaleX;
    }

    @Override
    public float getHeightScaled() {
        return height * scaleY;
    }

    @Override
    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setColor(Color color) {
        red = color.getRed();
        green = color.getGreen();
        blue = color.getBlue();
        alpha = color.getAlpha();
    }

    public void setColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public Color getColor() {
        // Each call returns a new Color built from the four fields, so changing the returned
        // object leaves this entity's colour as it was; AndEngine's Entity returns its own Color
        // instance.
        return new Color(red, green, blue, alpha);
    }

    /**
     * Does nothing here, while AndEngine's Entity records that it has been disposed.
     */
    public void dispose() {
    }

    // --- update handlers and modifiers ---

    public void registerUpdateHandler(IUpdateHandler handler) {
        updateHandlers.add(handler);
    }

    public boolean unregisterUpdateHandler(IUpdateHandler handler) {
        return updateHandlers.remove(handler);
    }

    public void clearUpdateHandlers() {
        updateHandlers.clear();
    }

    public void registerEntityModifier(IEntityModifier modifier) {
        entityModifiers.add(modifier);
    }


    // --- frame ---

    @Override
    public void onUpdate(float secondsElapsed) {
        onManagedUpdate(secondsElapsed);
    }

    protected void onManagedUpdate(float secondsElapsed) {
        // Snapshots: callbacks may add or remove while we iterate; removed ones are skipped.
        for (IEntityModifier modifier : new ArrayList<>(entityModifiers)) {
            if (entityModifiers.contains(modifier)) {
                modifier.onUpdate(secondsElapsed, this);
                if (modifier.isFinished()) {
                    entityModifiers.remove(modifier);
                }
            }
        }
        for (IUpdateHandler handler : new ArrayList<>(updateHandlers)) {
            if (updateHandlers.contains(handler)) {
                handler.onUpdate(secondsElapsed);
            }
        }
        for (IEntity child : new ArrayList<>(children)) {
            if (child.getParent() == this) {
                child.onUpdate(secondsElapsed);
            }
        }
    }

    @Override
    public void onDraw(GLState glState, Camera camera) {
        onManagedDraw(glState, camera);
    }

    protected void onManagedDraw(GLState glState, Camera camera) {
        preDraw(glState, camera);
        // No model-view matrix is pushed or transformed here, so position, rotation, scale and
        // colour never reach drawing; AndEngine's Entity applies them before draw and restores the
        // matrix after its children.
        draw(glState, camera);
        postDraw(glState, camera);
        for (IEntity child : new ArrayList<>(children)) {
            if (child.getParent() == this) {
                child.onDraw(glState, camera);
            }
        }
    }

    protected void preDraw(GLState glState, Camera camera) {
    }

    protected void draw(GLState glState, Camera camera) {
    }

    protected void postDraw(GLState glState, Camera camera) {
    }
}
