// Stand-in for AndEngine (not the real library): holds the music master volume.
package org.andengine.audio.music;

public class MusicManager {
    private float masterVolume = 1f;

    public void setMasterVolume(float volume) {
        masterVolume = volume;
    }

    public float getMasterVolume() {
        return masterVolume;
    }
}
