/*
 * Bundles the app-open, interstitial and rewarded ad managers behind one object built from the
 * Application, so callers preload all three at once and then ask for each ad type with the current
 * activity.
 */
package com.ixdetra.flagsbingo.ad;

import android.app.Activity;
import android.app.Application;

public class AdController {
    private final AppOpenManager appOpenManager;
    private final InterstitialManager interstitialManager;
    private final RewardManager rewardManager;

    public static boolean isAdShowing = false;

    public AdController(Application app) {
        appOpenManager = new AppOpenManager(app);
        interstitialManager = new InterstitialManager(app);
        rewardManager = new RewardManager(app);
    }

    public void preloadAll() {
        appOpenManager.preload();
        interstitialManager.preload();
        rewardManager.preload();
    }

    public void showAppOpen(Activity act, Class startActClass){
        appOpenManager.showIfGotoAct(act, startActClass);
    }

    public void showInterstitial(Activity activity) {
        // The interstitial is skipped while the static isAdShowing flag is true; the app-open and
        // reward calls do not check it.
        if(!isAdShowing)
            interstitialManager.show(activity);
    }

    public void showReward(Activity activity, RewardCallback callback) {
        rewardManager.show(activity, callback);
    }
}
