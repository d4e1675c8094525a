/*
 * Initializes the Mobile Ads SDK with a test-device request configuration when the process starts,
 * then builds one shared AdController and preloads every ad type.
 */
package com.ixdetra.flagsbingo.ad;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

public class DKApplication extends Application {
    private static AdController adController;

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this);
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList(new String[]{"YOUR_TEST_DEVICE_ID"}))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adController = new AdController(this);
        adController.preloadAll();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static AdController getAdController() {
        return adController;
    }
}
