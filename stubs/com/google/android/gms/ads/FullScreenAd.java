/*
 * Part of the stand-in for Google Mobile Ads, which is not rebuilt here: what the app-open,
 * interstitial and rewarded stand-ins share. Every load succeeds, and a shown ad is closed at
 * once; the ads shown are kept so that a run can read them back.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FullScreenAd {
    private static final List<FullScreenAd> shownAds = new ArrayList<>();

    private FullScreenContentCallback callback;

    /** Answers a load with a new ad through the main looper. */
    protected static <AdT> void answer(AdLoadCallback<AdT> loadCallback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    /** The ads shown so far, oldest first. */
    public static List<FullScreenAd> getShownAds() {
        return Collections.unmodifiableList(shownAds);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownAds.add(this);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
