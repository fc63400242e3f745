// Stand-in for the Play Games leaderboards API (not the real library): the screen is a plain Intent, scores are only logged.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Leaderboards {
    /** @return an Intent for the screen listing all leaderboards */
    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
    }

    /** Submits a score (logged only). */
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Log.i("PlayGames", "score " + leaderboardId + " " + score);
    }
}
