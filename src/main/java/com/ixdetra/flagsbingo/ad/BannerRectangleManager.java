/*
 * Starts loading a medium-rectangle AdView as soon as it is constructed and hands it out once
 * loaded. The view stays in a local variable until onAdLoaded publishes it, so getAdView returns
 * null until a first ad succeeds. A failed load retries on the same view every 30 seconds.
 */
package com.ixdetra.flagsbingo.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerRectangleManager {
    private AdView adView;
    private final String adUnitId;
    private final Context context;

    public BannerRectangleManager(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        load();
    }

    public void load() {
        // The guard checks only the published field, so a call made before the first success
        // builds and loads a second view.
        if (adView != null) return;

        AdView _adView = new AdView(context);
        _adView.setAdUnitId(adUnitId);
        _adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        _adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                _adView.postDelayed(()->{
                    _adView.loadAd(new AdRequest.Builder().build());
                }, 30000);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView = _adView;
            }
        });
        _adView.loadAd(new AdRequest.Builder().build());
    }

    public void reload() {
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public AdView getAdView() {
        if(adView != null) {
            // Detaching the view from its current parent lets the same view move into a new
            // layout, because adding a view that already has a parent throws.
            if(adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
            return adView;
        }
        return null;
    }
}
