// Stand-in for AndEngine (not the real library): an entity holding a string (size 0, not drawn).
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
    private CharSequence text;

    public Text(float x, float y, Font font, CharSequence text, VertexBufferObjectManager vbom) {
        this(x, y, font, text, null, vbom);
    }

    public Text(float x, float y, Font font, CharSequence text, TextOptions options,
            VertexBufferObjectManager vbom) {
        // Size stays zero here; AndEngine measures Text from its font.
        super(x, y, 0f, 0f);
        this.text = text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }
}
