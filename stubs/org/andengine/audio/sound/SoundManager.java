// Stand-in for AndEngine (not the real library): holds the sound master volume.
package org.andengine.audio.sound;

public class SoundManager {
    private float masterVolume = 1f;

    public void setMasterVolume(float volume) {
        masterVolume = volume;
    }

    public float getMasterVolume() {
        return masterVolume;
    }
}
