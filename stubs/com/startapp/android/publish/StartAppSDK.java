// Stand-in for the StartApp SDK setup (not the real library): only records that init was called.
package com.startapp.android.publish;

import android.app.Activity;

public final class StartAppSDK {
    static volatile boolean initialized;

    private StartAppSDK() {
    }

    public static void init(Activity activity, String appId, boolean returnAds) {
        initialized = true;
    }
}
