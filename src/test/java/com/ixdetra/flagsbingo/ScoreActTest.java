/*
 * Checks the score screen. Saved scores are listed lowest first, each with a date, a time and a
 * rank badge. A world-score entry appears only for a signed-in player and opens the leaderboard.
 */
package com.ixdetra.flagsbingo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.LeaderboardsClient;
import com.ixdetra.flagsbingo.helper.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScoreActTest extends AppTest {
    /**
     * Reads one text view of a list row as a plain string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSavedScoresLowestFirstWithTrophiesForTheTopThree() {
        // Scores are saved out of order, and the list must sort them lowest first. Each score
        // shows three digits and one decimal, so 12.34 becomes "012.3" and 7 becomes "007.0".
        for (double score : new double[]{45.6, 12.34, 7, 99.9}) DatabaseHelper.setScore(score);
        ScoreAct act = Robolectric.buildActivity(ScoreAct.class).setup().get();
        ListView list = act.findViewById(R.id.lv_score);
        assertEquals(4, list.getAdapter().getCount());

        String[] shown = {"007.0", "012.3", "045.6", "099.9"};
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(shown[i], text(row, R.id.tv_score));
            assertTrue(text(row, R.id.tv_date).matches("\\d{4}-\\d{2}-\\d{2}"));
            assertTrue(text(row, R.id.tv_time).matches("\\d{2}:\\d{2}"));
            // Ranks 1 to 3 show their number on the trophy view and hide the medal. Rank 4 and
            // below show it on the medal view instead.
            boolean trophy = i < 3;
            assertEquals(trophy ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_trophy).getVisibility());
            assertEquals(trophy ? View.GONE : View.VISIBLE, row.findViewById(R.id.tv_medal).getVisibility());
            assertEquals(String.valueOf(i + 1), text(row, trophy ? R.id.tv_trophy : R.id.tv_medal));
        }
    }

    @Test
    public void worldScoreShowsOnlyWhenSignedInAndOpensTheLeaderboard() {
        // AppTest leaves nobody signed in before each test, so the first screen sees no player and
        // hides the entry.
        ScoreAct signedOut = Robolectric.buildActivity(ScoreAct.class).setup().get();
        assertEquals(View.GONE, signedOut.findViewById(R.id.tv_world_score).getVisibility());

        // Signing in through a sign-in result makes the second screen show the entry. Tapping it
        // and then idling must start the leaderboard named by leaderboard_id_prod.
        GoogleSignIn.getSignedInAccountFromIntent(signedIn());
        ScoreAct act = Robolectric.buildActivity(ScoreAct.class).setup().get();
        View worldScore = act.findViewById(R.id.tv_world_score);
        assertEquals(View.VISIBLE, worldScore.getVisibility());
        worldScore.performClick();
        idle();
        Intent board = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, board.getAction());
        assertEquals(act.getString(R.string.leaderboard_id_prod), board.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
    }
}
