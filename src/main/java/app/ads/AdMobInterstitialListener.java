/*
 * Listens to the first step of an AdMob-then-Facebook interstitial load. A load marks AdMob ready.
 * onAdFinished starts the Facebook load and leaves the flags unchanged until that load's own
 * listener sets them. Opens and closes are forwarded to the caller stored by showInterstitialAd.
 */
package app.ads;

import android.app.Activity;

import util.Logger2;

public class AdMobInterstitialListener implements ad.admob.AdManager.AdCallback {

    public final AdManager adManager;
    public final Activity activity;

    public AdMobInterstitialListener(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void onAdFinished() {
        Logger2.debug("AdManager", "Start load initInterstitialAd ADMOB > Failed > Load FACEBOOK");
        // The Facebook manager's listener is replaced with one that does not fall back again, so
        // the chain stops after Facebook.
        AdManager.loadFacebookInterstitial(adManager, activity);
    }

    @Override
    public void onAdClosed() {
        if (adManager.interstitialListener != null) {
            adManager.interstitialListener.onAdClosed();
        }
    }

    @Override
    public void onAdOpened() {
        if (adManager.interstitialListener != null) {
            adManager.interstitialListener.onAdOpened();
        }
    }

    @Override
    public void onAdLoaded() {
        Logger2.debug("AdManager", "Start load initInterstitialAd ADMOB > LOADED");
        adManager.interstitialFacebookReady = false;
        adManager.interstitialAdMobReady = true;
    }
}
