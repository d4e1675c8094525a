/*
 * Activity base that forwards lifecycle calls to a bannerManager set by a subclass. It resumes the
 * banner after super.onResume and pauses or destroys it before the matching super call.
 */
package com.ixdetra.flagsbingo.ad;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public BannerManager bannerManager;
    public BannerRectangleManager bannerRectangleManager;

    @Override
    public void onResume() {
        super.onResume();
        if (bannerManager != null) bannerManager.resume();
    }

    @Override
    public void onPause() {
        if (bannerManager != null) bannerManager.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (bannerManager != null) bannerManager.destroy();
        super.onDestroy();
    }
}
