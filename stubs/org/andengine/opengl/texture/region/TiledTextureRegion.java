// Stand-in for AndEngine (not the real library): an image of width x height split into columns x rows tiles.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {
    private final float tileWidth;
    private final float tileHeight;
    private final int tileCount;

    public TiledTextureRegion(float width, float height, int columns, int rows) {
        this.tileWidth = width / columns;
        this.tileHeight = height / rows;
        this.tileCount = columns * rows;
    }

    @Override
    public float getWidth() {
        return tileWidth;
    }

    @Override
    public float getHeight() {
        return tileHeight;
    }

    @Override
    public int getTileCount() {
        return tileCount;
    }
}
