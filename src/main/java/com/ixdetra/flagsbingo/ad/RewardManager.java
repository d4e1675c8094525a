/*
 * Caches one rewarded ad loaded from the admob_reward_id resource and shows it on request.
 * RewardCallback.onReward is called when the SDK reports the reward as earned. After each show the
 * ad is discarded and a new load starts.
 */
package com.ixdetra.flagsbingo.ad;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardManager {
    private RewardedAd rewardedAd;
    private final Context context;

    public RewardManager(Context context) {
        this.context = context;
    }

    public void preload() {
        int id = context.getResources().getIdentifier("admob_reward_id", "string", context.getPackageName());
        if (id == 0 || rewardedAd != null) return;
        String adUnitId = context.getString(id);
        AdRequest request = new AdRequest.Builder().build();
        RewardedAd.load(context, adUnitId, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                rewardedAd = null;
            }
        });
    }

    public void show(Activity activity, RewardCallback callback) {
        // With no ad cached, the call does nothing and the callback is not invoked, so the caller
        // gets no signal.
        if (rewardedAd != null) {
            rewardedAd.show(activity, item -> {
                callback.onReward();
            });
            // Cleared before preload, so that method's rewardedAd != null guard lets the new
            // request through.
            rewardedAd = null;
            preload(); // reload for next time
        }
    }
}
