package com.ixdetra.flagsbingo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.ixdetra.flagsbingo.ad.DKApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActTest extends AppTest {
    @Test
    public void launchShowsMenuBannerAndLoading() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
        assertTrue(app instanceof DKApplication);
        FrameLayout banner = act.findViewById(R.id.fl_banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_loading).getVisibility());
    }
}
