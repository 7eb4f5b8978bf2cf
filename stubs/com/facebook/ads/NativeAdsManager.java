// Stand-in for Facebook Audience Network's native ad batch loader (com.facebook.ads.NativeAdsManager).
// A batch never fills: loadAds reports AdError.NO_FILL to the listener set at delivery time, on the
// main looper (the project sets the listener after calling loadAds). Nothing touches the network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    private final String placementId;
    private final int numAdsRequested;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.placementId = placementId;
        this.numAdsRequested = numAdsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAdBase.MediaCacheFlag mediaCacheFlag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdError(AdError.NO_FILL);
            }
        });
    }

    /** The number of loaded ads: none, since a batch never fills. */
    public int getUniqueNativeAdCount() {
        return 0;
    }

    /** The next loaded ad, or null when there is none, which is always. */
    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
