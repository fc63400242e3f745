// Stand-in for AndEngine (not the real library): text layout options (alignment only).
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {
    private final HorizontalAlign horizontalAlign;

    public TextOptions(HorizontalAlign horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }
}
