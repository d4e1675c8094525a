/*
 * Manages Google Mobile Ads for the app through static state that every Activity shares. init
 * applies the test-device configuration and starts SDK initialization. Banners and interstitials
 * follow one refill pattern: a load method tops up a small queue from asynchronous callbacks, and
 * a display method takes the oldest entry (a banner falls back to a fresh view when none is
 * queued) and then calls the load method again. One medium-rectangle AdView is cached and handed
 * to every caller. showLoadingAppOpenAd races an app-open ad against a 10-second timer, and every
 * path ends by starting MainAct and finishing the launching activity.
 */
package com.ixdetra.flagsbingo.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixdetra.flagsbingo.MainAct;
import com.ixdetra.flagsbingo.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class ADHelper {
  /**
   * Cached medium-rectangle ad; getRectangleAd creates it on the first call and returns this same
   * view afterwards.
   */
  private static AdView adRectangleView;
  
  /**
   * Target size of bannerQ: with 1, loadAd on an empty queue starts one request, and on a queue
   * holding one banner it starts none.
   */
  private static int limitBannerQ = 1;
  /**
   * Banners that finished loading while detached, waiting for settingAd to take them in arrival
   * order.
   */
  private static Queue<AdView> bannerQ = new LinkedList<>();

  /**
   * Set by the app-open load callback; the 10-second fallback thread reads it to decide whether to
   * start MainAct itself.
   */
  public static boolean isLoadedOpenAd = false;
  
  /**
   * Target size of fullAdQ, used by loadAdmobInterstitialAd the same way limitBannerQ is used for
   * banners.
   */
  private static int limitFullAdQ = 1;
  /**
   * Loaded interstitials not yet shown, consumed first-in first-out by displayInterstitial.
   */
  private static Queue<InterstitialAd> fullAdQ = new LinkedList<>();

  /**
   * Adapter statuses from initialization are only logged; nothing else waits on that callback.
   */
  public static void init(Context ctx) {
    //테스트기기 설정(Logcat 에서 ID확인)!!
    RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("0A20E63761417D673C756A13F17C80EA")).build();
    MobileAds.setRequestConfiguration(requestConfiguration);

    // Initialization runs on a separate thread, so the caller returns immediately.
    new Thread() {
      @Override
      public void run() {
        MobileAds.initialize(ctx, initializationStatus -> {
          Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
          for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            Log.d("DK", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
          }
        });
      }
    }.start();
  }
  
  /**
   * @desc: 앞으로 로딩할 배너 광고를 준비한다.
   */
  public static void loadAd(Activity act) {
    // Starts from the current queue size, so only the missing slots are requested; each view
    // enters the queue later, from its load callback, not here.
    for(int i = bannerQ.size(); i < limitBannerQ; i++) {
      final AdView admobAdView = new AdView(act);
      admobAdView.setAdUnitId(act.getString(R.string.admob_banner_id));
      admobAdView.setAdSize(getAdSize(act));
      admobAdView.setBackgroundResource(R.drawable.ad_shape);
      admobAdView.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          
          // A banner that is already attached, for example one that reloads while on screen, is
          // logged and kept out of the queue.
          if(admobAdView.getParent() == null) {
            //Store into List!
            bannerQ.offer(admobAdView);
            Log.d("JDK", "ADD Queue(" + bannerQ.size() + ")");
          }
          else {
            Log.d("JDK", "SKIP Queue(" + bannerQ.size() + ")");
          }
        }
      });
      final AdRequest adRequest = new AdRequest.Builder().build();
      admobAdView.loadAd(adRequest);
    }
  }//end func
  
  /**
   * @desc: 대기중인 배너 광고를 사용한다.
   */
  public static void settingAd(Activity act) {
    // Uses the activity's fl_banner container and passes no companion image view.
    settingAd(act, act.findViewById(R.id.fl_banner), null);
  }
  /**
   * iv_no_ads may be null; every use of it below checks for that first.
   */
  public static void settingAd(Activity act, FrameLayout fl_ad, ImageView iv_no_ads) {
    AdView admobAdView = bannerQ.poll(); //Use Loaded AD!!
    // Empty queue: a banner is built and attached right away and fills in once its own request
    // completes.
    if(admobAdView == null) {
      admobAdView = new AdView(act);
      admobAdView.setAdUnitId(act.getString(R.string.admob_banner_id));
      admobAdView.setAdSize(getAdSize(act));
      admobAdView.setBackgroundResource(R.drawable.ad_shape);
      admobAdView.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          
          // For this fallback banner, iv_no_ads is made visible again when the load finishes, in
          // addition to the call right after attaching.
          if(iv_no_ads != null) iv_no_ads.setVisibility(View.VISIBLE);
        }
      });
      
      final AdRequest adRequest = new AdRequest.Builder().build();
      admobAdView.loadAd(adRequest);
    }
    
    //기존 ViewGroup에서 제거후 사용!
    if(admobAdView.getParent() != null) ((ViewGroup) admobAdView.getParent()).removeAllViews();
    
    //Android AdView 붙이기!!
    fl_ad.removeAllViews();
    // Clearing fl_ad first keeps one banner in the container when settingAd is called repeatedly
    // on the same layout.
    fl_ad.setVisibility(View.VISIBLE);
    // addView throws if the view still has a parent, which is why the previous container is
    // cleared before this step.
    fl_ad.addView(admobAdView);
    if(iv_no_ads != null) iv_no_ads.setVisibility(View.VISIBLE);
    
    Log.d("JDK", "Show Queue Size(" + bannerQ.size() + ")");
    
    //Load Next BANNER AD!!
    loadAd(act);
    
  }//end func
  
  /**
   * @desc: 화면 사이즈별로 광고사이즈 정하기!
   */
  private static AdSize getAdSize(Activity act) {
    // Builds an inline adaptive size: the full screen width in dp, and a maximum height stepped by
    // the screen height in dp.
    Display display = act.getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    
    float width = outMetrics.widthPixels;
    float height = outMetrics.heightPixels;
    float density = outMetrics.density;
    Log.d("JDK", "화면사이즈 Width : " + width + ", Height : " + height);
    
    // Dividing by density converts pixels to dp, and the cast drops any fraction.
    int adWidth = (int) (width / density);
    float heightDp = height / density;
    // Example: a 1080 x 2280 px screen at density 3.0 gives adWidth 360 and heightDp 760, which
    // falls in the 720 to 899 band, so adHeight becomes 80.
    int adHeight = 50;
    if (heightDp < 600) adHeight = 50; //BANNER
    else if (heightDp < 720) adHeight = 60; //LARGE_BANNER
    else if (heightDp < 900) adHeight = 80;
    else adHeight = 90;
    
    Log.d("JDK", "광고사이즈 Width : " + adWidth + ", Height : " + adHeight);
    // adHeight is the maximum height the inline adaptive banner may take.
    return AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeight);
  }//end func

  
  /**
   * @desc: 미리 준비!!!
   */
  public static void initRectangleAd(Activity act) {
    // Creating the rectangle early lets its request run before the first getRectangleAd call that
    // displays it.
    getRectangleAd(act);
  } //end func
  
  /**
   * @desc: 네모난 배너 광고(300x250)!!
   */
  public static AdView getRectangleAd(Activity act) {
    // Reuse path: the cached view is detached from any parent so the caller can add it to a new
    // layout.
    if(adRectangleView != null) {
      //부모에게 분리!!
      if(adRectangleView.getParent() != null) ((ViewGroup) adRectangleView.getParent()).removeView(adRectangleView);
      return adRectangleView;
    }
    
    final AdRequest adRequest = new AdRequest.Builder().build();
    
    adRectangleView = new AdView(act);
    adRectangleView.setAdUnitId(act.getString(R.string.admob_banner_id));
    // Uses the banner unit id with the fixed 300 x 250 medium-rectangle size instead of an
    // adaptive size.
    adRectangleView.setAdSize(AdSize.MEDIUM_RECTANGLE);
    adRectangleView.loadAd(adRequest);
    
    return adRectangleView;
  }//end func
  
  
  /**
   * @desc: 바로시작 OPNE 광고
   */
  public static void showLoadingAppOpenAd(Activity _act) {
    //10초가 넘으면 AD로드 대기하지 않는다!
    new Thread() {
      @Override
      public void run() {
        try {
          // After 10 seconds, if no app-open ad has loaded and the activity is still alive, the
          // timer starts MainAct so the launch screen does not wait indefinitely.
          Thread.sleep(1000 * 10);
          if(!isLoadedOpenAd && !_act.isFinishing() && !_act.isDestroyed()) {
            Intent i = new Intent(_act, MainAct.class);
            _act.startActivity(i);
            _act.finish();
          }
        }catch(Exception ex) {
          Log.e("ERR", Log.getStackTraceString(ex));
        }
      }
    }.start();
    
    // The 3-second HTTP timeout bounds the network request; a failure goes through
    // onAdFailedToLoad to MainAct.
    AdRequest adRequest = new AdRequest.Builder().setHttpTimeoutMillis(3000).build();
    AppOpenAd.load(_act, _act.getString(R.string.admob_open_id), adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
      @Override
      public void onAdLoaded(AppOpenAd appOpenAd) {
        // A callback that arrives after the activity has closed does nothing, so no ad is shown
        // and no extra MainAct is started.
        if(_act.isDestroyed() || _act.isFinishing()) return;
        
        // Set before showing so the fallback timer stands aside while the ad is up; MainAct then
        // starts from the dismiss or show-failure callback.
        isLoadedOpenAd = true;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            
            //500ms Gap!
            new Thread() {
              @Override
              public void run() {
                try {
                  // Waits 500 ms after dismissal before launching MainAct.
                  Thread.sleep(500);
                  
                  Intent i = new Intent(_act, MainAct.class);
                  _act.startActivity(i);
                  _act.finish();
                }catch(Exception ex) {
                  Log.e("ERR", Log.getStackTraceString(ex));
                }
              }
            }.start();
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            
            //대기하지 않고 바로 메인으로 이동!
            Intent i = new Intent(_act, MainAct.class);
            _act.startActivity(i);
            _act.finish();
          }
        });
        appOpenAd.show(_act); //AD를 보여준다!
      } //end func

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Same guard as onAdLoaded; the finish() below also stops the fallback timer from starting
        // MainAct again, because the timer checks isFinishing.
        if(_act.isDestroyed() || _act.isFinishing()) return;
        
        //AD를 보여주지 못한다면, 바로 MainAct로 간다!!
        Intent i = new Intent(_act, MainAct.class);
        _act.startActivity(i);
        _act.finish();
      } //end func
    }); //end AppOpenAd.load
    
  } //end func
  
  
  
  /**
   * @desc: 전면 광고!
   */
  public static void loadAdmobInterstitialAd(Activity act) {
    // Tops fullAdQ up to limitFullAdQ; failures are only logged, leaving that slot to be requested
    // on the next call.
    for(int i = fullAdQ.size(); i < limitFullAdQ; i++) {
      // Pauses the calling thread 500 ms before each request.
      try{Thread.sleep(500);}catch(Exception ex) {}
      
      AdRequest adRequest = new AdRequest.Builder().build();
      InterstitialAd.load(act, act.getString(R.string.admob_full_id), adRequest, new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
          fullAdQ.add(interstitialAd);
          Log.d("JDK", "ADD Full AD Queue(" + fullAdQ.size() + ")");
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
          Log.d("JDK", "FAIL Full AD");
        }
      }); //end load
    }//end for
    
  }//end func
  
  /**
   * @desc: 전면 광고 디스플레이!
   */
  public static void displayInterstitial(Activity act) {
    // Takes the oldest preloaded interstitial; with an empty queue nothing is shown, but a new
    // load is still requested below.
    InterstitialAd interstitialAd = fullAdQ.poll(); //Use AD!!
    if(interstitialAd != null) {
      interstitialAd.show(act);
      
      Log.d("JDK", "Show Full AD Queue Size(" + fullAdQ.size() + ")");
    }
    
    //Load Next Full AD!!
    loadAdmobInterstitialAd(act);
  }//end func
  
  
  /**
   * Clears the mute flag on the music stream through AudioManager.
   */
  private static void unmuteSound(Context ctx) {
    AudioManager audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    audio.setStreamMute(AudioManager.STREAM_MUSIC, false);
  }
  /**
   * Sets the mute flag on the music stream, the reverse of unmuteSound.
   */
  private static void muteSound(Context ctx) {
    AudioManager audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    audio.setStreamMute(AudioManager.STREAM_MUSIC, true);
  }

} //end class
