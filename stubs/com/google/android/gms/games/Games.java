// Stand-in for the Play Games API holder (not the real library): the same achievements/leaderboards objects as b_2.e / b_2.f.
package com.google.android.gms.games;

public final class Games {
    public static final b_2.Achievements Achievements = b_2.e;
    public static final b_2.Leaderboards Leaderboards = b_2.f;

    private Games() {
    }
}
