/*
 * Holds at most one loaded interstitial and shows it no more than once per 90-second cooldown.
 * preload fetches only when the admob_full_id resource exists and nothing is cached. show displays
 * the cached ad, stamps lastShow and clears the cache, then calls preload again whether or not an
 * ad was shown.
 */
package com.ixdetra.flagsbingo.ad;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialManager {
    private InterstitialAd interstitialAd;
    private final Context context;

    private long lastShow = 0;
    private static final long COOLDOWN = 90000;

    private static int callCount = -1;


    public InterstitialManager(Context context) {
        this.context = context;
    }

    public void preload() {

        int id = context.getResources().getIdentifier("admob_full_id", "string", context.getPackageName());
        if (id == 0 || interstitialAd != null) return;
        String adUnitId = context.getString(id);

        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                interstitialAd = null;
            }
        });
    }

    public void show(Activity activity) {
        // Example: after a show at t = 0, a call at t = 60 s is skipped and a call at t = 91 s
        // shows. Because lastShow starts at 0, the first call passes.
        if (interstitialAd!= null && System.currentTimeMillis() - lastShow > COOLDOWN) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                }
            });
            interstitialAd.show(activity);
            lastShow = System.currentTimeMillis();
            // Dropping the reference lets the following preload request a fresh ad.
            interstitialAd = null;
        }
        // This also runs when nothing was shown, which restarts loading after a failed attempt;
        // with an ad still cached it returns at once.
        preload(); // 預備下一次

    }
}
