// Stand-in for AndEngine (not the real library): an immutable RGBA colour, components 0..1.
package org.andengine.util.adt.color;

/**
 * Unlike AndEngine's Color, which has setters, this stub is immutable and offers only getters.
 */
public class Color {
    public static final Color WHITE = new Color(1f, 1f, 1f);
    public static final Color BLACK = new Color(0f, 0f, 0f);
    public static final Color TRANSPARENT = new Color(0f, 0f, 0f, 0f);

    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    public Color(float red, float green, float blue) {
        this(red, green, blue, 1f);
    }

    public Color(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }
}
