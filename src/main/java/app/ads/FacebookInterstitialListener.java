/*
 * Listens to a Facebook interstitial load that is the last network tried, either in a
 * Facebook-only config or after AdMob failed. A load marks Facebook as the one ready, an error
 * clears both flags so showInterstitialAd reports a close at once, and opens and closes go to the
 * caller's stored listener.
 */
package app.ads;

import app.ads2.FacebookInterstitialManager.FacebookInterstitialCallback;
import util.Logger2;

public class FacebookInterstitialListener implements FacebookInterstitialCallback {

    public final AdManager adManager;

    public FacebookInterstitialListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onError() {
        adManager.interstitialFacebookReady = false;
        adManager.interstitialAdMobReady = false;
        Logger2.debug("AdManager", "Load initInterstitialAd Facebook Error");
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
