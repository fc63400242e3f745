// Stand-in for AndEngine (not the real library): a coloured rectangle (not drawn).
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Shape {
    public Rectangle(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
        // The buffer manager is ignored here; AndEngine builds the rectangle's vertex buffer with
        // it.
        super(x, y, width, height);
    }
}
