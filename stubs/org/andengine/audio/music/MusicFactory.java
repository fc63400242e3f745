// Stand-in for AndEngine (not the real library): creates silent Music objects; no asset is opened.
package org.andengine.audio.music;

import android.content.Context;

public class MusicFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static Music createMusicFromAsset(MusicManager manager, Context context, String assetName) {
        return new Music();
    }
}
