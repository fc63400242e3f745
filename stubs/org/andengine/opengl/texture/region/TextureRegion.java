// Stand-in for AndEngine (not the real library): a texture region of a given size.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
    private final float width;
    private final float height;

    public TextureRegion(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }
}
