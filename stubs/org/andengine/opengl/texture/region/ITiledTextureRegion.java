// Stand-in for AndEngine (not the real library): a region split into tiles; width/height are one tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();
}
