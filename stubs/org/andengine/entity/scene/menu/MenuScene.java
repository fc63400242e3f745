// Stand-in for AndEngine (not the real library): a scene of menu items; a release on an item
// reports it to the click listener.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener {
    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene menuScene, IMenuItem menuItem, float localX, float localY);
    }

    private final Camera camera;
    private IOnMenuItemClickListener onMenuItemClickListener;
    private IMenuItem selectedItem;

    public MenuScene(Camera camera) {
        this.camera = camera;
        setOnAreaTouchListener(this);
    }

    public void addMenuItem(IMenuItem item) {
        attachChild(item);
        registerTouchArea(item);
    }

    /**
     * Does nothing here, so items keep the positions they were given; AndEngine's MenuScene lays
     * the items out through its menu animator.
     */
    public void buildAnimations() {
    }

    public void setOnMenuItemClickListener(IOnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, ITouchArea area, float localX, float localY) {
        IMenuItem item = (IMenuItem) area;
        if (event.isActionDown()) {
            if (selectedItem != null && selectedItem != item) {
                selectedItem.onUnselected();
            }
            selectedItem = item;
            item.onSelected();
            return true;
        }
        if (event.isActionUp()) {
            boolean handled = onMenuItemClickListener != null
                    && onMenuItemClickListener.onMenuItemClicked(this, item, localX, localY);
            item.onUnselected();
            if (selectedItem == item) {
                selectedItem = null;
            }
            return handled;
        }
        return false;
    }
}
