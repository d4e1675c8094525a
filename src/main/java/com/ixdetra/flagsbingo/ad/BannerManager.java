/*
 * Creates one adaptive banner AdView per instance, places it in a given container and keeps it
 * loading. load builds the view once and sizes it from the screen. A failed load schedules reload
 * 30 seconds later, and this repeats while the view exists. pause, resume and destroy pass through
 * to the view, and destroy clears it so a later load can build a new one.
 */
package com.ixdetra.flagsbingo.ad;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerManager {
    private AdView adView;
    private final String adUnitId;
    private final Context context;

    public BannerManager(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load(FrameLayout container) {
        // Repeated calls are ignored while a view exists, so the container is cleared and filled
        // only once per view.
        if (adView != null) return;

        adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        // The context passed to the constructor must be an Activity, or this cast throws.
        adView.setAdSize(getAdaptiveAdSize((Activity)context));
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The retry goes through reload, which does nothing once destroy has set adView to
                // null.
                adView.postDelayed(()->{
                    reload();
                }, 30000);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void reload() {
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    private AdSize getAdaptiveAdSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        // Example: 1080 by 2340 pixels at density 2.75 gives a width of 392 dp and a height of 850
        // / 9 = 94 dp, a ninth of the screen height.
        int width = (int) (displayMetrics.widthPixels / density);
        int height = (int) (displayMetrics.heightPixels / density) / 9;
        return AdSize.getInlineAdaptiveBannerAdSize(width, height);
    }

    public void pause() {
        if (adView != null) adView.pause();
    }

    public void resume() {
        if (adView != null) adView.resume();
    }

    public void destroy() {
        Log.d("JDK", "destory adView!!!");
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
