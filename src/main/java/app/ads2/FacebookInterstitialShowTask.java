package app.ads2;

import utils.MainThreadHandler;

/**
 * Shows the Audience Network interstitial on the main thread. When no usable ad is held, the
 * listener hears onAdClosed at once, so the screen that asked goes on.
 */
public class FacebookInterstitialShowTask implements MainThreadHandler.Task {

    public final FacebookInterstitialManager manager;

    public FacebookInterstitialShowTask(FacebookInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void execute() {
        if (manager.interstitialAd != null && manager.interstitialAd.isAdLoaded() && !manager.interstitialAd.isAdInvalidated()) {
            manager.interstitialAd.show();
        } else if (manager.listener != null) {
            manager.listener.onAdClosed();
        }
    }
}
