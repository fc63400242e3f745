// Stand-in for AndEngine (not the real library): called when a TimerHandler's time is up.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler timerHandler);
}
