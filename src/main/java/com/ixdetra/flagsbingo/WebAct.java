/*
 * Displays, in a WebView, the page whose URL arrives in the "WIKI_URL" extra that FlagsAct sets. A
 * progress overlay covers the view until a page finishes loading. Back steps through the WebView's
 * history before leaving the activity.
 */
package com.ixdetra.flagsbingo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class WebAct extends AppCompatActivity {
    WebView wvWiki;
    LinearLayout llProgressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        String wikiUrl = getIntent().getStringExtra("WIKI_URL");
        llProgressLayout = findViewById(R.id.ll_progress_layout);
        llProgressLayout.setVisibility(View.VISIBLE);
        wvWiki = findViewById(R.id.wv_wiki);
        wvWiki.loadUrl(wikiUrl);
        wvWiki.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hidden on every page finish, including later navigations. Nothing shows it again
                // afterwards.
                llProgressLayout.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the WebView has earlier history, back goes to the previous page; only with none
        // left does it close the activity.
        if (wvWiki.copyBackForwardList().getCurrentIndex() > 0 || wvWiki.canGoBack()) {
            wvWiki.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
