/*
 * Checks the rules beneath the screens: which cells give a bingo chance, how the hit and miss
 * counters order the flag list, and how the score board ranks scores and shows times. It also
 * covers how flag names map to images, how flag bitmaps outlive their value objects, the language
 * fallback, and cleanup after a failed database copy. Apart from the bingo-chance test, which
 * plays one game screen, the tests call DatabaseHelper or the helpers directly against the copy
 * AppTest makes.
 */
package com.ixdetra.flagsbingo;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.ixdetra.flagsbingo.helper.ConfHelper;
import com.ixdetra.flagsbingo.helper.DatabaseHelper;
import com.ixdetra.flagsbingo.helper.FlagHelper;
import com.ixdetra.flagsbingo.helper.ImageHelper;
import com.ixdetra.flagsbingo.vo.FlagVo;
import com.ixdetra.flagsbingo.vo.ScoreVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/** The rules that the game, the flag list and the score board rest on. */
public class RulesTest extends AppTest {
    /** Solves only the given cells, asks the flag of cell next and tells the flags that would then win. */
    private static int bingoChance(BingoAct act, int cell, int... solved) {
        // Every cell is cleared first so one call's marks don't leak into the next, since all
        // cases share one game.
        for (FlagVo vo : act.srcFlagList) vo.isBingo = false;
        for (int i : solved) act.srcFlagList.get(i).isBingo = true;
        FlagVo target = act.srcFlagList.get(cell);
        act.answerFlagList.remove(target);
        // Next asks the flag at index 1 of the queue, so the target is moved there.
        act.answerFlagList.add(1, target);
        act.tvNext.performClick();
        assertSame(target, act.answerVo);
        // The banner must show exactly when the chance list is non-empty.
        assertEquals(act.bingoChanceList.isEmpty() ? View.GONE : View.VISIBLE, act.llBingoChance.getVisibility());
        return act.bingoChanceList.size();
    }

    @Test
    public void bingoChanceIsALineOneCellShort() {
        ConfHelper.saveSound(app, false);
        ActivityController<BingoAct> game = Robolectric.buildActivity(BingoAct.class).setup();
        BingoAct act = game.get();
        // Cell 7 is in row 1, column 2. With the other four cells of its row solved the count is
        // 4, and the same holds for its column.
        assertEquals("row", 4, bingoChance(act, 7, 5, 6, 8, 9));
        assertEquals("column", 4, bingoChance(act, 7, 2, 12, 17, 22));
        // Cells 18 and 16 lie on the main diagonal and the anti-diagonal. The centre cell sits on
        // both, so with all eight other diagonal cells solved it gives 8, four per line.
        assertEquals("diagonal", 4, bingoChance(act, 18, 0, 6, 12, 24));
        assertEquals("anti-diagonal", 4, bingoChance(act, 16, 4, 8, 12, 20));
        assertEquals("centre on both diagonals", 8, bingoChance(act, 12, 0, 6, 18, 24, 4, 8, 16, 20));
        // Three of the four other row cells give no chance. Neither do four solved cells on a
        // diagonal that cell 7 is not on.
        assertEquals("three of five", 0, bingoChance(act, 7, 5, 6, 8));
        assertEquals("a diagonal the cell is not on", 0, bingoChance(act, 7, 0, 6, 18, 24));
        // The game is torn down by hand because this class has no teardown of its own.
        game.pause().stop().destroy();
    }

    @Test
    public void counterCountsOneFlagAndListOrdersByMissesThenHitsThenName() {
        // Peru ends with 2 hits and 1 miss, and Chile with 1 miss. The miss for Atlantis, a name
        // not in the table, leaves the count at 191.
        DatabaseHelper.setO("Peru");
        DatabaseHelper.setO("Peru");
        DatabaseHelper.setX("Peru");
        DatabaseHelper.setX("Chile");
        DatabaseHelper.setX("Atlantis");
        assertEquals(2, flag("Peru").o);
        assertEquals(1, flag("Peru").x);
        assertEquals(0, flag("Chile").o);
        assertEquals(0, flag("Bolivia").x);

        List<FlagVo> flags = DatabaseHelper.getAllFlagList();
        assertEquals(191, flags.size());
        // Peru and Chile tie on one miss, and Peru's two hits put it ahead. Flags with no counts
        // follow by name.
        assertEquals("Peru", flags.get(0).id);
        assertEquals("Chile", flags.get(1).id);
        assertEquals("Afghanistan", flags.get(2).id);
        assertEquals("Albania", flags.get(3).id);
    }

    @Test
    public void scoreBoardKeepsTheBest100InLocalTime() {
        // Scores 105 down to 1 are saved. Only the lowest 100 are listed, ranked 1 to 100, so each
        // rank equals its score.
        for (int i = 0; i < 105; i++) DatabaseHelper.setScore(105 - i);
        List<ScoreVo> best = DatabaseHelper.getScore100List();
        assertEquals(100, best.size());
        for (int i = 0; i < 100; i++) {
            assertEquals(i + 1, best.get(i).rank);
            assertEquals(i + 1, best.get(i).score, 0);
        }

        // This row is stored with a late-evening time and a score of 0.5, so it ranks first. Read
        // in a zone nine hours ahead, it must show the next day at 08:30, so stored times are
        // taken as UTC and converted to the default zone.
        DatabaseHelper.getDatabase().execSQL("INSERT INTO SCORE_BOARD VALUES (?, ?, ?)", new Object[]{"2024-12-31", "23:30:00", 0.5});
        TimeZone host = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
            ScoreVo first = DatabaseHelper.getScore100List().get(0);
            assertEquals("2025-01-01", first.date);
            assertEquals("08:30", first.time);
        } finally {
            // The default zone is global to the JVM, so it is restored even when an assertion
            // fails.
            TimeZone.setDefault(host);
        }
    }

    @Test
    public void flagNamesMapExactlyToTheirOwnImages() {
        assertEquals(R.drawable.japan, FlagHelper.getFlagRes("Japan"));
        assertEquals(R.drawable.state_of_palestine, FlagHelper.getFlagRes("State of Palestine"));
        // Lookups are exact: wrong case, a trailing space, a shortened name and null all return
        // -1.
        for (String name : new String[]{"japan", "Japan ", "Palestine", null}) {
            assertEquals(-1, FlagHelper.getFlagRes(name));
        }

        Set<Integer> colours = new HashSet<>();
        for (FlagVo vo : DatabaseHelper.getAllFlagList()) {
            Bitmap flag = vo.getFlag(app);
            assertNotNull(vo.id, flag);
            colours.add(flag.getPixel(flag.getWidth() / 2, flag.getHeight() / 2));
        }
        // 191 different centre colours show that no two flags share an image.
        assertEquals(191, colours.size());
    }

    @Test
    public void handedOutFlagBitmapsStayDrawable() {
        Bitmap flag = BitmapFactory.decodeResource(app.getResources(), R.drawable.japan);
        // Resizing by 1 must still hand back a bitmap that can be drawn.
        assertFalse("resized by 1", ImageHelper.resizeBitmap(flag, 1).isRecycled());

        FlagVo vo = flag("Peru");
        Bitmap shown = vo.getFlag(app);
        WeakReference<FlagVo> gone = new WeakReference<>(vo);
        vo = null;
        // System.gc is only a request, so it is repeated up to 20 times until the weak reference
        // clears.
        for (int i = 0; i < 20 && gone.get() != null; i++) {
            System.gc();
            System.runFinalization();
        }
        System.runFinalization();
        assertNull(gone.get());
        // After the value object that produced it is collected, the bitmap it handed out must not
        // be recycled.
        assertFalse("after its flag was collected", shown.isRecycled());
    }

    @Test
    public void languageWithoutATableFallsBackToEnglish() {
        // XX has no table, so the language falls back to EN, and the count is the English table's
        // 191.
        DatabaseHelper.setLang("XX");
        assertEquals("EN", DatabaseHelper.getLang());
        assertEquals(191, DatabaseHelper.getFlagCount());
    }

    @Test
    public void failedCopyLeavesNoDatabaseFileBehind() {
        String name = DatabaseHelper.dbFileName;
        try {
            // An asset name that doesn't exist makes the copy fail. dbFileName is static and
            // shared across tests, so it is restored in finally.
            DatabaseHelper.dbFileName = "missing.sqlite";
            DatabaseHelper.createDatabase(app);
            assertFalse(new File(DatabaseHelper.dbFilePath, "missing.sqlite").exists());
        } finally {
            DatabaseHelper.dbFileName = name;
        }
    }
}
