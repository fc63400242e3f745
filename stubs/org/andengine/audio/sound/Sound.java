// Stand-in for AndEngine (not the real library): a sound effect that plays nothing.
package org.andengine.audio.sound;

public class Sound {
    Sound() {
    }

    public void play() {
    }
}
