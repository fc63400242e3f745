// Stand-in for AndEngine (not the real library): a texture atlas; it holds nothing.
package org.andengine.opengl.texture.atlas.bitmap;

public class BitmapTextureAtlas {
    /**
     * The size is ignored; AndEngine allocates a texture that size.
     */
    public BitmapTextureAtlas(int width, int height) {
    }
}
