package ad.admob;

import com.google.android.gms.ads.nativead.NativeAd;

import util.Logger2;

/**
 * Receives the ads of a preload batch started by NativeAdManager.loadAds and stacks them for
 * requestAd. The batch counts as over once the loader stops loading.
 */
public final class NativeAdPreloadListener implements NativeAd.OnNativeAdLoadedListener {
        public final NativeAdManager manager;

        public NativeAdPreloadListener(NativeAdManager manager) {
                this.manager = manager;
        }

        @Override
        public void onNativeAdLoaded(NativeAd ad) {
                manager.adStack.add(ad);
                Logger2.logDebug("AdMobAdvanced", "loadAdmobFirst > adStack.size = " + manager.adStack.size());
                if (manager.loader == null || !manager.loader.isLoading()) {
                        manager.loading = false;
                }
        }
}
