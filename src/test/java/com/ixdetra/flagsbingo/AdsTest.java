package com.ixdetra.flagsbingo;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.ixdetra.flagsbingo.ad.BaseActivity;
import com.ixdetra.flagsbingo.helper.ConfHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Banners on every screen; the game's interstitial and the exit dialog's rectangle have theirs beside those jobs. */
public class AdsTest extends AppTest {
    @Test
    public void everyScreenShowsABannerInItsBannerFrame() {
        ConfHelper.saveSound(app, false);
        for (Class<? extends BaseActivity> screen : List.of(MainAct.class, FlagsAct.class, ScoreAct.class, BingoAct.class)) {
            ActivityController<? extends BaseActivity> controller = Robolectric.buildActivity(screen).setup();
            BaseActivity act = controller.get();
            idle();
            FrameLayout banner = act.findViewById(R.id.fl_banner);
            assertEquals(screen.getSimpleName(), View.VISIBLE, banner.getVisibility());
            assertTrue(screen.getSimpleName(), banner.getChildAt(0) instanceof AdView);
            controller.pause().stop().destroy();
        }
    }
}
