/*
 * Keeps one shared interstitial slot. The loading flag and the held ad are public and are also
 * written by FullAdLoadCallback when a load ends and by FullAdShowCallback, which drops the ad
 * after display and calls startLoad2 again. startLoad2 requests a new ad only when no load is
 * pending and no ad is held. adUnitId is read at request time, so it must be set before
 * startLoad2.
 */
package ad.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import util.Logger2;

public class FullAdManager {
  /**
   * Lazily created single instance returned by getInstance.
   */
  public static FullAdManager appOpenAdManager;

  public static FullAdManager getInstance() {
    if (appOpenAdManager == null) {
      appOpenAdManager = new FullAdManager();
    }
    return appOpenAdManager;
  }

  public AdManager.AdCallback listener = null;

  public InterstitialAd interstitialAd = null;
  public boolean loading = false;
  public boolean debug = false;

  public String adUnitId = "";

  public static void logMessage(FullAdManager manager, String message) {
    if(manager.debug) Logger2.log("AdmobFullAdUtils", message);
  }
  
  public final void log(String msg) {
    if (this.debug) Logger2.log("AdmobFullAdUtils", msg);
  }

  public final void log_v(String msg) {
    if (this.debug) Logger2.logVerbose("AdmobFullAdUtils", msg);
  }
  
  public void startLoad2(Activity activity) {
    log_v("startLoad()");

    if (activity == null) {
      log_v("startLoad() > Activity NULL");
      return;
    }
    
    // With a pending load nothing happens here, since FullAdLoadCallback will notify the listener.
    // With an ad already held, the listener is told at once, as if it had just loaded.
    if (this.loading || this.interstitialAd != null) {
      boolean adAvailable = this.interstitialAd != null;
      
      log("mAdIsLoading = " + this.loading);
      log("mInterstitialAd AVAILABLE = " + adAvailable);
      
      if (adAvailable) {
        if (listener != null) listener.onAdLoaded();
      }
    } else {
      // Set before the asynchronous load, so a second call made before the callback runs does not
      // start a duplicate request.
      this.loading = true;

      log_v("loadFullAd()");

      AdRequest adRequest;

      adRequest = new AdRequest.Builder().build();

      InterstitialAd.load(activity, this.adUnitId, adRequest, new FullAdLoadCallback(this));
      log("starting New LOAD Full AD >>>");
    }
  }
}
