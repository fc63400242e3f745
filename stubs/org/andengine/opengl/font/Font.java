// Stand-in for AndEngine (not the real library): a typeface and a size.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
    /**
     * Both arguments are ignored here; AndEngine's Font keeps them to render glyphs.
     */
    public Font(Typeface typeface, float size) {
    }
}
