// Stand-in for AndEngine (not the real library): creates silent Music objects; no asset is opened.
package org.andengine.audio.music;

import android.content.Context;

public class MusicFactory {
    /** No asset is opened, so the path is not kept. */
    public static void setAssetBasePath(String path) {
    }

    /**
     * Never throws for a missing asset, unlike AndEngine's IOException.
     */
    public static Music createMusicFromAsset(MusicManager manager, Context context, String assetName) {
        return new Music();
    }
}
