// Stand-in for the StartApp interstitial (not the real library): no network; a load after StartAppSDK.init is ready at once, a show uses it up and is logged.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public final class StartAppAd {
    private volatile boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        ready = StartAppSDK.initialized;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i("StartApp", "interstitial shown");
    }
}
