// Stand-in for the Unity Ads video client (not the real library): no network; init loads one video, a show uses it up and is logged.
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public final class UnityAds {
    private static volatile boolean ready;
    private static volatile String zone;

    private UnityAds() {
    }

    public static void init(Activity activity, String gameId) {
        ready = true;
    }

    public static boolean canShow() {
        return ready;
    }

    public static void setZone(String zoneId) {
        zone = zoneId;
    }

    public static void show() {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i("UnityAds", "video shown in zone " + zone);
    }
}
