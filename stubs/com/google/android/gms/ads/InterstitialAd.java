// Stand-in for the AdMob interstitial (not the real library): no network; a load is ready at once, a show uses it up and is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private volatile boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Nothing is displayed, so the listener is never called back. */
    public void setAdListener(AdListener listener) {
    }

    /**
     * Ready even with no unit id set, unlike AdMob, which throws.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, if any; nothing is displayed here, so no listener callback follows. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("AdMob", "interstitial shown");
    }
}
