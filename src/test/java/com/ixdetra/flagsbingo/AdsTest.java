/*
 * Drives the real screens under Robolectric and checks their ads against the ads library's record
 * of shown full-screen ads, FullScreenAd.getShownAds. Each full-screen test first notes how big
 * that record is. It then asserts only on entries added after that point, because earlier tests in
 * the same run may already have shown ads.
 */
package com.ixdetra.flagsbingo;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixdetra.flagsbingo.ad.AdController;
import com.ixdetra.flagsbingo.ad.BaseActivity;
import com.ixdetra.flagsbingo.ad.DKApplication;
import com.ixdetra.flagsbingo.helper.ConfHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Banners on every screen, and the application's full-screen ads; the game's interstitial and the
 * exit dialog's rectangle have theirs beside those jobs.
 */
public class AdsTest extends AppTest {
    @Test
    public void everyScreenShowsABannerInItsBannerFrame() {
        // Sound is stored as off before the loop, so the game screen, which plays sounds on taps,
        // stays silent.
        ConfHelper.saveSound(app, false);
        for (Class<? extends BaseActivity> screen : List.of(MainAct.class, FlagsAct.class, ScoreAct.class, BingoAct.class)) {
            ActivityController<? extends BaseActivity> controller = Robolectric.buildActivity(screen).setup();
            BaseActivity act = controller.get();
            // Idling runs work the screen posted to the main looper after start-up before the
            // banner frame is read.
            idle();
            FrameLayout banner = act.findViewById(R.id.fl_banner);
            assertEquals(screen.getSimpleName(), View.VISIBLE, banner.getVisibility());
            assertTrue(screen.getSimpleName(), banner.getChildAt(0) instanceof AdView);
            // Each screen is torn down before the next one is built, so only one is live at a
            // time.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void interstitialsKeepTheirCooldown() {
        AdController ads = DKApplication.getAdController();
        BaseActivity act = Robolectric.buildActivity(ScoreAct.class).setup().get();
        idle();
        int shown = FullScreenAd.getShownAds().size();
        ads.showInterstitial(act);
        idle();
        // The second call comes straight after the first, inside the cooldown. The record must
        // therefore grow by exactly one, and the new entry must be an interstitial.
        ads.showInterstitial(act);
        assertEquals(shown + 1, FullScreenAd.getShownAds().size());
        assertTrue(FullScreenAd.getShownAds().get(shown) instanceof InterstitialAd);
    }

    @Test
    public void appOpenAdIsShownOnceAndThenReplaced() throws InterruptedException {
        AdController ads = DKApplication.getAdController();
        BaseActivity act = Robolectric.buildActivity(ScoreAct.class).setup().get();
        idle();
        int shown = FullScreenAd.getShownAds().size();
        ads.showAppOpen(act, MainAct.class);
        // The first app-open call ends with the screen finishing. Waiting on that before counting
        // proves that exactly one ad was shown.
        waitUntil(act::isFinishing);
        assertEquals(shown + 1, FullScreenAd.getShownAds().size());

        // Preloading before the second call readies another app-open ad. The test then expects a
        // second, different ad object, so an ad that was already shown is not reused.
        ads.preloadAll();
        idle();
        ads.showAppOpen(act, MainAct.class);
        waitUntil(() -> FullScreenAd.getShownAds().size() == shown + 2);
        assertTrue(FullScreenAd.getShownAds().get(shown + 1) instanceof AppOpenAd);
        assertNotSame(FullScreenAd.getShownAds().get(shown), FullScreenAd.getShownAds().get(shown + 1));
    }
}
