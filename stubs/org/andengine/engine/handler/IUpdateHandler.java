// Stand-in for AndEngine (not the real library): a per-frame callback.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float secondsElapsed);

    void reset();
}
