/*
 * Plays the bingo screen through its views and fields: a 5 by 5 grid of flags, a question queue in
 * answerFlagList whose current flag is answerVo, four answer slots, and a clock driven through the
 * screen's handler. Sound is stored as off before every test and the screen is torn down after it,
 * so each test starts a fresh game against the database AppTest copies in. Answers are checked
 * both on screen and in the per-flag O and X counters the database keeps.
 */
package com.ixdetra.flagsbingo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.LeaderboardsClient;
import com.ixdetra.flagsbingo.helper.ConfHelper;
import com.ixdetra.flagsbingo.helper.DatabaseHelper;
import com.ixdetra.flagsbingo.vo.FlagVo;
import com.ixdetra.flagsbingo.vo.ScoreVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.stream.IntStream;

public class BingoActTest extends AppTest {
    /**
     * This holds the screen so leaveGame can pause, stop and destroy it. It stays null until
     * launch runs, and teardown then skips it.
     */
    private ActivityController<BingoAct> controller;
    private BingoAct act;

    @Before
    public void soundOff() {
        ConfHelper.saveSound(app, false);
    }

    /**
     * Builds the screen through its whole start-up, then idles the main looper so posted start-up
     * work has run before any field is read.
     */
    private BingoAct launch() {
        controller = Robolectric.buildActivity(BingoAct.class).setup();
        act = controller.get();
        idle();
        return act;
    }

    @After
    public void leaveGame() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private TextView answer(int slot) {
        // Slots 0 to 3 map in order to the four answer views, matching the index held in
        // answerIdx.
        int[] ids = {R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4};
        return act.findViewById(ids[slot]);
    }

    private void tick(double seconds) {
        Bundle time = new Bundle();
        time.putDouble("TIME", seconds);
        // handleMessage is called directly instead of sending the message, so the given elapsed
        // time applies at once without a looper turn. A value of 12.34 later shows as the score
        // "012.3", and 300 ends the game.
        Message msg = act.handler.obtainMessage(400);
        msg.setData(time);
        act.handler.handleMessage(msg);
    }

    @Test
    public void startsWith25FlagsAskingTheCentreAmongFourNames() {
        launch();
        assertEquals(25, act.gvBingo.getAdapter().getCount());
        // Index 12 is the middle of the 25 cells, so the first question is always the centre flag.
        assertSame(act.srcFlagList.get(12), act.answerVo);
        assertEquals(act.answerVo.name, answer(act.answerIdx).getText().toString());
        // A distinct count of 4 means no two of the four answer slots show the same name.
        assertEquals(4, IntStream.range(0, 4).mapToObj(i -> answer(i).getText().toString()).distinct().count());
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_ready).getVisibility());
    }

    @Test
    public void rightAnswerStoresOAndSolvesTheCell() throws InterruptedException {
        launch();
        FlagVo asked = act.answerVo;
        answer(act.answerIdx).performClick();
        assertEquals(1, flag(asked.id).o);
        assertEquals(0, flag(asked.id).x);
        assertTrue(asked.isBingo);

        // The next question arrives after a delay, so the test waits for answerVo to change. The
        // solved flag must then be gone from the queue.
        waitUntil(() -> act.answerVo != asked);
        assertFalse(act.answerFlagList.contains(asked));
    }

    @Test
    public void wrongAnswerStoresXAndAsksTheFlagAgainLater() throws InterruptedException {
        launch();
        FlagVo asked = act.answerVo;
        answer((act.answerIdx + 1) % 4).performClick();
        assertEquals(1, flag(asked.id).x);
        assertEquals(0, flag(asked.id).o);
        assertFalse(asked.isBingo);

        waitUntil(() -> act.answerVo != asked);
        // A missed flag goes to the end of the queue, so it is asked again after every other
        // remaining flag.
        assertSame(asked, act.answerFlagList.get(act.answerFlagList.size() - 1));
    }

    @Test
    public void nextRequeuesTheFlagUncounted() {
        launch();
        FlagVo asked = act.answerVo;
        act.tvNext.performClick();
        assertSame(asked, act.answerFlagList.get(act.answerFlagList.size() - 1));
        // Next counts neither a hit nor a miss.
        assertEquals(0, flag(asked.id).o + flag(asked.id).x);
    }

    @Test
    public void noSoundPlaysWhenSoundIsOff() throws InterruptedException {
        launch();
        act.tvNext.performClick();
        // With sound off, a Next tap gets time and a looper turn, yet the button player must still
        // be only prepared, not started.
        Thread.sleep(300);
        idle();
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(act.mpButton).getState());

        ConfHelper.saveSound(app, true);
        act.tvNext.performClick();
        // Once sound is stored as on, the same tap must start the player.
        waitUntil(() -> shadowOf(act.mpButton).getState() == ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void answerCompletingALineEndsTheGameWithTheScore() {
        // A player is signed in so the score is also submitted to the leaderboard.
        GoogleSignIn.getSignedInAccountFromIntent(signedIn());
        launch();
        tick(12.34);
        // The flag at index 1 of the queue is the one Next asks. Rounding its grid index down to a
        // multiple of 5 gives the start of its row; for example, index 17 gives cells 15 to 19.
        // The other four cells are marked solved, so answering this flag completes the row.
        FlagVo next = act.answerFlagList.get(1);
        int row = act.srcFlagList.indexOf(next) / 5 * 5;
        for (int i = row; i < row + 5; i++) {
            if (act.srcFlagList.get(i) != next) act.srcFlagList.get(i).isBingo = true;
        }
        act.tvNext.performClick();
        assertSame(next, act.answerVo);
        // A question whose flag would complete a line shows the bingo-chance banner.
        assertEquals(View.VISIBLE, act.llBingoChance.getVisibility());

        answer(act.answerIdx).performClick();
        assertEquals(View.VISIBLE, act.rlBingo.getVisibility());
        // The 12.34 s clock is kept to one decimal: it shows as "012.3", is stored as 12.3, and is
        // sent to the leaderboard in tenths as 123.
        assertEquals("012.3", act.tvBingoScore.getText().toString());
        List<ScoreVo> scores = DatabaseHelper.getScore100List();
        assertEquals(1, scores.size());
        assertEquals(12.3, scores.get(0).score, 1e-9);
        List<Long> sent = LeaderboardsClient.getSubmittedScores(app.getString(R.string.leaderboard_id_prod));
        assertEquals(Long.valueOf(123), sent.get(sent.size() - 1));
        // The result list covers all 25 cells.
        assertEquals(25, act.lvResultBingo.getAdapter().getCount());
    }

    @Test
    public void timeUpEndsTheGameWithResultsMostMissedFirst() {
        launch();
        FlagVo missed = act.srcFlagList.get(3);
        // Two misses on cell 3 must put that flag first in the result list.
        missed.x = 2;
        tick(300.04);
        // A time of 300.04 s is spread over five text views as 3, 0, 0, ., 0.
        assertEquals("300.0", "" + act.tvTime1.getText() + act.tvTime2.getText() + act.tvTime3.getText() + act.tvTime4.getText() + act.tvTime5.getText());
        assertEquals(View.VISIBLE, act.llResult.getVisibility());
        assertEquals(View.VISIBLE, act.llGameOver.getVisibility());
        ListView results = act.lvResultGameOver;
        assertEquals(25, results.getAdapter().getCount());
        assertSame(missed, results.getAdapter().getItem(0));

        // Tapping a result opens the web screen, with that flag's article address under WIKI_URL.
        results.performItemClick(null, 0, 0);
        Intent wiki = shadowOf(act).getNextStartedActivity();
        assertEquals(WebAct.class.getName(), wiki.getComponent().getClassName());
        assertEquals(missed.wikiUrl, wiki.getStringExtra("WIKI_URL"));
    }

    @Test
    public void leavingShowsTheQueuedInterstitial() {
        launch();
        int shown = FullScreenAd.getShownAds().size();
        tick(300.0);
        // Confirming game over must show the queued interstitial and finish the screen.
        act.tvGameOverOk.performClick();
        assertEquals(shown + 1, FullScreenAd.getShownAds().size());
        assertTrue(FullScreenAd.getShownAds().get(shown) instanceof InterstitialAd);
        assertTrue(act.isFinishing());
    }
}
