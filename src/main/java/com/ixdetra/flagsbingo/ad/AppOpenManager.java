/*
 * Loads an app-open ad and shows it as a splash step before moving on to a target activity.
 * showIfGotoAct stores the current activity and the target class, then a background thread polls
 * isAdAvailable once a second for five seconds. When an ad appears it messages handler, whose
 * show() displays it; otherwise finishAct starts the target and finishes the current activity.
 * Dismissing the ad or failing to show it also ends in finishAct.
 */
package com.ixdetra.flagsbingo.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager {
    private final Application app;
    private AppOpenAd appOpenAd;
    private boolean isLoading = false;
    private long loadTime = 0;
    private static final long CACHE_TIME = 4 * 60 * 60 * 1000;
    private static final long COOLDOWN = 60 * 1000; // 1 分鐘
    private long lastShowTime = 0;

    private Activity currentActivity;

    public AppOpenManager(Application app) {
        this.app = app;
    }

    public void preload() {
        int id = app.getResources().getIdentifier("admob_open_id", "string", app.getPackageName());
        // A missing admob_open_id resource gives 0 and turns loading off; isLoading and an already
        // cached ad stop duplicate requests.
        if (id == 0 || isLoading || isAdAvailable()) return;
        isLoading = true;

        String adUnitId = app.getString(id);
        // The load is posted to the main looper, so preload can be called from any thread while
        // the SDK request starts on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(app, adUnitId, request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            loadTime = System.currentTimeMillis();
                            isLoading = false;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // isLoading is cleared on both outcomes, so a later preload can try
                            // again.
                            isLoading = false;
                        }
                    });
        }, 0);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Created without an explicit looper, so it binds to the looper of the thread that constructs
     * this manager, and show() runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            show();
        }
    };
    private Activity act;
    private Class gotoActClass;
    public void showIfGotoAct(Activity act, Class gotoActClass) {
        this.act = act;
        this.gotoActClass = gotoActClass;

       // Wait up to 5 seconds for the ad, otherwise go straight to the next activity
       new Thread(){
           @Override
           public void run() {
               try {
                   // Example: an ad that arrives after 2.5 seconds is found by the check after the
                   // third sleep, and the loop returns; after five misses the thrown exception
                   // sends control to finishAct.
                   for(int i = 0; i < 5; i++) {
                       Thread.sleep(1000);
                       if (!isAdAvailable())
                           continue;

                       handler.sendEmptyMessage(0);
                       return;
                   }
                   throw new Exception();
               } catch (Exception e) {
                   // Both the timeout and an interrupted sleep end here, so the app moves on
                   // without an ad.
                   finishAct();
               }
           }
       }.start();
    }

    public void show() {
        // The cached ad may be gone by the time the message is handled; the app then moves
        // straight on.
        if (!isAdAvailable()) {
            finishAct();
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                finishAct();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                finishAct();
            }
        });
        appOpenAd.show(act);
        // An app-open ad shows once; clearing it lets the next preload fetch a new one.
        appOpenAd = null;
    }

    /**
     * Uses the act and gotoActClass stored by showIfGotoAct, so it must not run before that call.
     */
    private void finishAct() {
        Intent intent = new Intent(act, gotoActClass);
        act.startActivity(intent);
        act.finish();
    }
}
