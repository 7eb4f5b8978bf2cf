// Stand-in for Facebook Audience Network's interstitial ad (com.facebook.ads.InterstitialAd).
// No ad is ever served: loadAd reports AdError.NO_FILL to the listener on the main looper,
// isAdLoaded() stays false and show() returns false without showing. Nothing touches the network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean destroyed = false;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        InterstitialAdListener listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            // A destroyed ad reports nothing.
            if (!destroyed && listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** True once destroyed; an ad that never loaded has nothing else that could expire. */
    public boolean isAdInvalidated() {
        return destroyed;
    }

    /** Returns whether the ad was shown: never, since none loads. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        destroyed = true;
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
