/*
 * Checks the flag list screen against the database. It expects all 191 flags listed with the
 * most-missed first and large hit counts shown capped. It also checks a case-insensitive name
 * filter, and that a tap opens the flag's article in the web screen.
 */
package com.ixdetra.flagsbingo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdetra.flagsbingo.helper.DatabaseHelper;
import com.ixdetra.flagsbingo.vo.FlagVo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FlagsActTest extends AppTest {
    @Test
    public void listsEveryFlagMostMissedFirstFiltersByNameAndOpensItsWiki() {
        DatabaseHelper.setX("Japan");
        DatabaseHelper.setX("Japan");
        // Chad gets 1500 hits written straight into the table. Japan's two misses still put it
        // first, and Chad's hits put it ahead of every other flag with no misses.
        DatabaseHelper.getDatabase().execSQL("UPDATE NATION_EN SET O = ? WHERE NAME = ?", new Object[]{1500, "Chad"});
        FlagsAct act = Robolectric.buildActivity(FlagsAct.class).setup().get();
        ListView list = act.findViewById(R.id.lv_flag);
        ListAdapter adapter = list.getAdapter();
        assertEquals(191, adapter.getCount());
        assertEquals("Japan", ((FlagVo) adapter.getItem(0)).id);
        assertEquals("Chad", ((FlagVo) adapter.getItem(1)).id);
        View chad = adapter.getView(1, null, list);
        // A hit count of 1500 must be shown as 999.
        assertEquals("999", ((TextView) chad.findViewById(R.id.tv_o)).getText().toString());
        assertEquals("0", ((TextView) chad.findViewById(R.id.tv_x)).getText().toString());

        EditText search = act.findViewById(R.id.et_flag);
        // The mixed-case "kOREA" still matches both Koreas, so the filter ignores case. The
        // adapter is read from the list again after filtering.
        search.setText("kOREA");
        adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("North Korea", ((FlagVo) adapter.getItem(0)).name);
        assertEquals("South Korea", ((FlagVo) adapter.getItem(1)).name);

        // Position 1 of the filtered list is South Korea, so the tap must carry that flag's
        // article address.
        list.performItemClick(null, 1, 1);
        Intent wiki = shadowOf(act).getNextStartedActivity();
        assertEquals(WebAct.class.getName(), wiki.getComponent().getClassName());
        assertEquals("https://en.wikipedia.org/wiki/South_Korea", wiki.getStringExtra("WIKI_URL"));

        // Clearing the search brings back all 191 flags.
        search.setText("");
        assertEquals(191, list.getAdapter().getCount());
    }
}
