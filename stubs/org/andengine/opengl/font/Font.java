// Stand-in for AndEngine (not the real library): a typeface and a size.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
    private final Typeface typeface;
    private final float size;

    public Font(Typeface typeface, float size) {
        this.typeface = typeface;
        this.size = size;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getSize() {
        return size;
    }
}
