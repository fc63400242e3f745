// Stand-in for AndEngine (not the real library): a music track that plays nothing and only keeps its state.
package org.andengine.audio.music;

public class Music {
    private boolean playing;
    private boolean looping;
    private int position;

    Music() {
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void seekTo(int ms) {
        position = ms;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public int getPosition() {
        return position;
    }
}
