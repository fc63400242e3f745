// Stand-in for AndEngine (not the real library): a resolution policy; it does nothing here.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    /**
     * Width and height are ignored here; AndEngine uses their ratio to size the view.
     */
    public RatioResolutionPolicy(float width, float height) {
    }
}
