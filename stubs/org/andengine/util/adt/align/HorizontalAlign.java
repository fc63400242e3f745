// Stand-in for AndEngine (not the real library): text alignment values.
package org.andengine.util.adt.align;

/**
 * There is no RIGHT, unlike AndEngine.
 */
public enum HorizontalAlign {
    LEFT, CENTER
}
