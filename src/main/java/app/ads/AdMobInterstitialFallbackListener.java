/*
 * Listens to an AdMob interstitial load that is the last network tried. A load marks AdMob as the
 * one ready, and onAdFinished, which is logged as a load error, clears both flags so
 * showInterstitialAd just reports a close. Opens and closes go to whichever listener
 * showInterstitialAd stored last.
 */
package app.ads;

import util.Logger2;

public class AdMobInterstitialFallbackListener implements ad.admob.AdManager.AdCallback {

    public final AdManager adManager;

    public AdMobInterstitialFallbackListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFinished() {
        adManager.interstitialFacebookReady = false;
        adManager.interstitialAdMobReady = false;
        Logger2.debug("AdManager", "Load initInterstitialAd AdMob Error");
    }

    @Override
    public void onAdClosed() {
        if (adManager.interstitialListener != null) {
            adManager.interstitialListener.onAdClosed();
        }
        Logger2.debug("AdManager", "Close initInterstitialAd AdMob");
    }

    @Override
    public void onAdOpened() {
        if (adManager.interstitialListener != null) {
            adManager.interstitialListener.onAdOpened();
        }
    }

    @Override
    public void onAdLoaded() {
        adManager.interstitialFacebookReady = false;
        adManager.interstitialAdMobReady = true;
        Logger2.debug("AdManager", "Load initInterstitialAd AdMob done");
    }


}
