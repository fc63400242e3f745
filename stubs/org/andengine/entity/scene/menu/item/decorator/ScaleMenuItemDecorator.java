// Stand-in for AndEngine (not the real library): wraps a menu item (its only child, at its centre)
// and scales itself when the item is selected.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
    private final IMenuItem item;
    private final float selectedScale;
    private final float unselectedScale;

    public ScaleMenuItemDecorator(IMenuItem item, float selectedScale, float unselectedScale) {
        super(0f, 0f, item.getWidthScaled(), item.getHeightScaled());
        this.item = item;
        this.selectedScale = selectedScale;
        this.unselectedScale = unselectedScale;
        item.setPosition(getWidth() / 2f, getHeight() / 2f);
        attachChild(item);
        // The decorator's own scale changes here; AndEngine's decorator forwards setScale and its
        // other entity methods to the wrapped item.
        setScale(unselectedScale);
    }

    @Override
    public int getID() {
        return item.getID();
    }

    @Override
    public void onSelected() {
        setScale(selectedScale);
        item.onSelected();
    }

    @Override
    public void onUnselected() {
        setScale(unselectedScale);
        item.onUnselected();
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        return item.onAreaTouched(event, localX, localY);
    }
}
