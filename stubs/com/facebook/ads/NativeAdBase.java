// Stand-in for Facebook Audience Network's native ad base (com.facebook.ads.NativeAdBase).
// No ad is ever served: loadAd reports AdError.NO_FILL to the listener on the main looper,
// isAdLoaded() stays false and the asset getters have nothing to return. Nothing touches the network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean destroyed = false;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        NativeAdListener listener = config.listener;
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

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    /** Nothing was registered, since an ad is only bound to views once it has loaded. */
    public void unregisterView() {
    }

    public void destroy() {
        destroyed = true;
    }

    public enum MediaCacheFlag {
        ALL
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        /** Marks which asset a view shows; only a loaded ad's views are tagged, and none loads here. */
        public static void tagView(View view, NativeComponentTag tag) {
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
