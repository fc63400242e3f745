// Stand-in for AndEngine (not the real library): an item of a MenuScene.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.IShape;

public interface IMenuItem extends IShape {
    int getID();

    void onSelected();

    void onUnselected();
}
