// Stand-in for AndEngine (not the real library): something that changes an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
    /** Advances by up to seconds; returns the seconds actually used. */
    float onUpdate(float seconds, T item);

    boolean isFinished();

    void reset();

    float getDuration();
}
