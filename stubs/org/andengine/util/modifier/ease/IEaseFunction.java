// Stand-in for AndEngine (not the real library): maps elapsed time to a progress fraction.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    float getPercentage(float elapsed, float duration);
}
