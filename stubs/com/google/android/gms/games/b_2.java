// Stand-in for the Play Games achievements/leaderboards entry point (not the real library): screens are plain Intents, results are only logged.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.b;

public final class b_2 {
    /** Achievements API. */
    public static final Achievements e = new Achievements();
    /** Leaderboards API. */
    public static final Leaderboards f = new Leaderboards();

    private b_2() {
    }

    public static final class Achievements {
        private Achievements() {
        }

        /** @return an Intent for the achievements screen */
        public Intent a(b client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }

        public Intent getAchievementsIntent(b client) {
            return a(client);
        }

        /** Sends steps towards an incremental achievement (logged only). */
        public void a(b client, String id, int steps) {
            Log.i("PlayGames", "achievement " + id + " " + steps);
        }
    }

    public static final class Leaderboards {
        private Leaderboards() {
        }

        /** @return an Intent for the screen listing all leaderboards */
        public Intent a(b client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }

        public Intent getAllLeaderboardsIntent(b client) {
            return a(client);
        }

        /** Submits a score (logged only). */
        public void a(b client, String id, long score) {
            Log.i("PlayGames", "score " + id + " " + score);
        }
    }
}
