/*
 * Shows a Unity Ads video in the "rewardedVideo" zone, but only when there are no purchases and
 * the SDK reports it can show.
 */
package com.alsatro;

import android.util.Log;

import com.unity3d.ads.android.UnityAds;

public final class VideoAds {
    private static String tag = "Video Ads";
    public static void showVideo(boolean hasPurchases){
        if (!hasPurchases) {
            Log.e(tag,"Loading video ad");
            if(UnityAds.canShow()) {
                Log.e(tag,"Loading UnityAds");
                UnityAds.setZone("rewardedVideo");
                UnityAds.show();
            }
        }
    }
}
