package app.ads.callbacks;

import lansatix.myinterface.AdNetworks;

/**
 * What a screen hears about the native or interstitial ad it asked app.ads.AdManager for. Every
 * method is a no-op, so a screen overrides only what it needs.
 */
public abstract class AdCallback {

    /** An ad was loaded and shown; network tells which one served it. */
    public void onSuccess(AdNetworks network) {
    }

    /** Every network tried failed; the screen goes on without an ad. */
    public void onError() {
    }

    /** The interstitial was opened full screen. */
    public void onAdOpened() {
    }

    /** The ad went away or was never shown (ads off, nothing ready, closed by the user). */
    public void onAdClosed() {
    }
}
