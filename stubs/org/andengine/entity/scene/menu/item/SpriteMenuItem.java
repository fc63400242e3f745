// Stand-in for AndEngine (not the real library): a sprite used as a menu item.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteMenuItem extends Sprite implements IMenuItem {
    private final int id;

    public SpriteMenuItem(int id, ITextureRegion region, VertexBufferObjectManager vbom) {
        super(0f, 0f, region, vbom);
        this.id = id;
    }

    @Override
    public int getID() {
        return id;
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onUnselected() {
    }
}
