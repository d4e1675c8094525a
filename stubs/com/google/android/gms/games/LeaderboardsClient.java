/*
 * Stand-in for Play Games leaderboards, which are not rebuilt here: submitted scores are kept in
 * memory per leaderboard, so that a run can read back what the game sent.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    private static final Map<String, List<Long>> submittedScores = new HashMap<>();

    /** The intent of the screen that shows that leaderboard. */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public void submitScore(String leaderboardId, long score) {
        synchronized (submittedScores) {
            submittedScores.computeIfAbsent(leaderboardId, id -> new ArrayList<>()).add(score);
        }
    }

    /** The scores submitted to that leaderboard, oldest first. */
    public static List<Long> getSubmittedScores(String leaderboardId) {
        synchronized (submittedScores) {
            return new ArrayList<>(submittedScores.getOrDefault(leaderboardId, new ArrayList<>()));
        }
    }
}
