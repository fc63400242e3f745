// Stand-in for the Play Games achievements API (not the real library): the screen is a plain Intent, steps are only logged.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Achievements {
    /** @return an Intent for the achievements screen */
    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }

    /** Sends steps towards an incremental achievement (logged only). */
    public void increment(GoogleApiClient client, String id, int numSteps) {
        Log.i("PlayGames", "achievement " + id + " " + numSteps);
    }
}
