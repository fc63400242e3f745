// Stand-in for AndEngine (not the real library): a region of a texture; only its size is kept.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    float getWidth();

    float getHeight();
}
