// Stand-in for the AdMob interstitial (not the real library): no network; a load is ready at once, a show uses it up and is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    /** Error code reported when a load is attempted before an ad unit id is set. */
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private String adUnitId;
    private AdListener listener;
    private volatile boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            loaded = false;
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            }
            return;
        }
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
