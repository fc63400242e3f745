// Stand-in for AndEngine (not the real library): an image entity; its size defaults to the region's.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Shape {
    public Sprite(float x, float y, ITextureRegion region, VertexBufferObjectManager vbom) {
        this(x, y, region.getWidth(), region.getHeight(), region, vbom);
    }

    public Sprite(float x, float y, float width, float height, ITextureRegion region,
            VertexBufferObjectManager vbom) {
        // Only the region's size is used here; AndEngine draws the region.
        super(x, y, width, height);
    }
}
