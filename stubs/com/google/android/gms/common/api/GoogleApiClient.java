// Stand-in for the Play Games API client (not the real library): no network; connecting signs in at once on this machine.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    private volatile boolean connected;

    public GoogleApiClient(Context context) {
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
    }
}
