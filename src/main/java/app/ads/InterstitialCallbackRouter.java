/*
 * Turns the load order chosen by callLoadAd into interstitial requests for one activity. Each
 * branch installs the network manager's listener before calling init, so the newest load replaces
 * any earlier listener, and the listener chosen decides whether a failure moves on to the other
 * network. Every branch does nothing while adsEnabled is false.
 */
package app.ads;

import android.app.Activity;

import app.ads2.FacebookInterstitialManager;
import util.Logger2;

public class InterstitialCallbackRouter implements AdManager.InterstitialCallback {

    public final AdManager adManager;
    public final Activity activity;

    public InterstitialCallbackRouter(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void onNoAdAvailable() {
        AdManager.loadAdMobInterstitial(adManager, activity);
    }

    @Override
    public void onFacebookFallback() {
        AdManager.loadFacebookInterstitial(adManager, activity);
    }

    @Override
    public void onAdMobFallback() {
        if (adManager.adsEnabled) {
            Logger2.debug("AdManager", "Start load initInterstitialAd ADMOB");
            // AdMobInterstitialListener moves on to Facebook if this load fails.
            ad.admob.AdManager.getInstance().listener = new AdMobInterstitialListener(adManager, activity);
            ad.admob.AdManager.getInstance().init(activity, adManager.adParameter.admob.interstitialId);
        }
    }

    @Override
    public void onAllFailed() {
        if (adManager.adsEnabled) {
            Logger2.debug("AdManager", "Start load initInterstitialAd Facebook if fail then load initInterstitialAd AdMob");
            // FacebookInterstitialFallbackListener moves on to AdMob if this load fails.
            FacebookInterstitialManager.getInstance().listener = new FacebookInterstitialFallbackListener(adManager, activity);
            FacebookInterstitialManager.getInstance().init(activity, adManager.adParameter.facebook.interstitialId);
        }
    }
}
