/*
 * Checks the web screen. It loads the URL passed under WIKI_URL and keeps a progress overlay until
 * the page has finished. Back steps through the page history before closing the screen.
 */
package com.ixdetra.flagsbingo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class WebActTest extends AppTest {
    @Test
    public void loadsTheUrlUnderAnOverlayAndBackStepsThroughHistory() {
        String url = "https://en.wikipedia.org/wiki/Peru";
        Intent intent = new Intent(app, WebAct.class).putExtra("WIKI_URL", url);
        WebAct act = Robolectric.buildActivity(WebAct.class, intent).setup().get();
        WebView web = act.findViewById(R.id.wv_wiki);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_progress_layout).getVisibility());

        // The end of the page is signalled by calling the client's onPageFinished directly, after
        // which the overlay must be hidden.
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, act.findViewById(R.id.ll_progress_layout).getVisibility());

        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory("https://en.wikipedia.org/wiki/Lima");
        // With two history entries, the first back goes back one page and keeps the screen open.
        // The second back finds no earlier page, so it finishes the screen without calling goBack
        // again.
        act.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(act.isFinishing());

        act.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(act.isFinishing());
    }
}
