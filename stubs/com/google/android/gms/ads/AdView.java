// Stand-in for the AdMob banner view (not the real library): an empty view; nothing is fetched or drawn on this machine.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
