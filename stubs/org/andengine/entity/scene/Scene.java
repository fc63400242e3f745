// Stand-in for AndEngine (not the real library): root entity with an optional child scene and
// touch areas. There is no hit testing; onAreaTouchEvent hands a touch to a given area.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class Scene extends Entity {
    public interface IOnAreaTouchListener {
        boolean onAreaTouched(TouchEvent event, ITouchArea area, float localX, float localY);
    }

    private final List<ITouchArea> touchAreas = new ArrayList<>();
    private IOnAreaTouchListener onAreaTouchListener;
    private Scene parentScene;
    private Scene childScene;
    private boolean childSceneModalDraw;
    private boolean childSceneModalUpdate;
    private boolean childSceneModalTouch;

    /** Nothing is drawn here, so there is no background to turn off. */
    public void setBackgroundEnabled(boolean enabled) {
    }

    // --- child scene ---

    public void setChildScene(Scene scene) {
        setChildScene(scene, false, false, false);
    }

    public void setChildScene(Scene scene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        if (childScene != null && childScene != scene && childScene.parentScene == this) {
            childScene.parentScene = null;
        }
        scene.parentScene = this;
        childScene = scene;
        childSceneModalDraw = modalDraw;
        childSceneModalUpdate = modalUpdate;
        childSceneModalTouch = modalTouch;
    }

    public Scene getChildScene() {
        return childScene;
    }

    public boolean hasChildScene() {
        return childScene != null;
    }

    public void clearChildScene() {
        if (childScene != null && childScene.parentScene == this) {
            childScene.parentScene = null;
        }
        childScene = null;
    }

    public void back() {
        clearChildScene();
        Scene parent = parentScene;
        if (parent != null) {
            if (parent.childScene == this) {
                parent.clearChildScene();
            }
            parentScene = null;
        }
    }

    // --- touch ---

    public void registerTouchArea(ITouchArea area) {
        touchAreas.add(area);
    }

    public boolean unregisterTouchArea(ITouchArea area) {
        return touchAreas.remove(area);
    }

    public void clearTouchAreas() {
        touchAreas.clear();
    }

    public List<ITouchArea> getTouchAreas() {
        return touchAreas;
    }

    /** There is no hit testing here, so a touch is never bound to an area. */
    public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) {
    }

    public void setOnAreaTouchListener(IOnAreaTouchListener listener) {
        onAreaTouchListener = listener;
    }

    /** Delivers a touch to an area already found under the finger, as the engine does. */
    public boolean onAreaTouchEvent(TouchEvent event, ITouchArea area) {
        // Scene coordinates are passed as local ones here; AndEngine first converts the touch into
        // the area's own coordinates.
        if (area.onAreaTouched(event, event.getX(), event.getY())) {
            return true;
        }
        return onAreaTouchListener != null
                && onAreaTouchListener.onAreaTouched(event, area, event.getX(), event.getY());
    }

    // --- frame ---

    @Override
    protected void onManagedUpdate(float secondsElapsed) {
        if (childScene == null || !childSceneModalUpdate) {
            super.onManagedUpdate(secondsElapsed);
        }
        Scene child = childScene;
        if (child != null) {
            child.onUpdate(secondsElapsed);
        }
    }

    @Override
    protected void onManagedDraw(GLState glState, Camera camera) {
        if (childScene == null || !childSceneModalDraw) {
            super.onManagedDraw(glState, camera);
        }
        Scene child = childScene;
        if (child != null) {
            child.onDraw(glState, camera);
        }
    }
}
