// Stand-in for the AdMob ad listener (not the real library): callbacks a caller may override.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
