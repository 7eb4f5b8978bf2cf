/*
 * Listens to the first step of a Facebook-then-AdMob interstitial load. A load marks Facebook as
 * the one ready. An error leaves the flags untouched and starts the AdMob load through
 * loadAdMobInterstitial, whose listener clears both flags if AdMob fails too. Opens and closes go
 * to the caller stored by showInterstitialAd, and clicks are ignored.
 */
package app.ads;

import android.app.Activity;

import app.ads2.FacebookInterstitialManager.FacebookInterstitialCallback;
import util.Logger2;

public class FacebookInterstitialFallbackListener implements FacebookInterstitialCallback {

    public final AdManager adManager;
    public final Activity activity;

    public FacebookInterstitialFallbackListener(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void onError() {
        Logger2.debug("AdManager", "Load initInterstitialAd Facebook Error");
        AdManager.loadAdMobInterstitial(adManager, activity);
    }

    @Override
    public void onAdOpened() {
        if (adManager.interstitialListener != null) {
            adManager.interstitialListener.onAdOpened();
        }
    }

    @Override
    public void onAdClosed() {
        if (adManager.interstitialListener != null) {
            adManager.interstitialListener.onAdClosed();
        }
        Logger2.debug("AdManager", "Close initInterstitialAd Facebook");
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLoaded() {
        adManager.interstitialFacebookReady = true;
        adManager.interstitialAdMobReady = false;
        Logger2.debug("AdManager", "Load initInterstitialAd Facebook done");
    }
}
