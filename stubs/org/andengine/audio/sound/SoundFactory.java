// Stand-in for AndEngine (not the real library): creates silent Sound objects; no asset is opened.
package org.andengine.audio.sound;

import android.content.Context;

public class SoundFactory {
    /** No asset is opened, so the path is not kept. */
    public static void setAssetBasePath(String path) {
    }

    /**
     * Never throws for a missing asset, unlike AndEngine's IOException.
     */
    public static Sound createSoundFromAsset(SoundManager manager, Context context, String assetName) {
        return new Sound();
    }
}
