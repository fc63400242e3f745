// Stand-in for AndEngine (not the real library): a sprite showing one tile of a tiled region.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
    private final ITiledTextureRegion tiledRegion;
    private int currentTileIndex;

    public TiledSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y, region, vbom);
        this.tiledRegion = region;
    }

    public void setCurrentTileIndex(int index) {
        currentTileIndex = index;
    }

    public int getCurrentTileIndex() {
        return currentTileIndex;
    }

    public int getTileCount() {
        return tiledRegion.getTileCount();
    }
}
