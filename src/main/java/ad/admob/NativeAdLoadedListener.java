/*
 * Handles an ad from the direct 100dp request in requestAd: the given view is detached from any
 * parent, filled by fillAdView100dp and made the container's only child, success goes to a
 * non-null callback, and a non-empty key stores the ad with the manager.
 */
package ad.admob;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import util.Logger2;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
        public final NativeAdManager manager;
        public final NativeAdView adView;
        public final LinearLayout container;
        public final LoadListener callback;
        public final String key;

        public NativeAdLoadedListener(NativeAdManager manager, NativeAdView adView, LinearLayout container, LoadListener callback, String key) {
                this.manager = manager;
                this.adView = adView;
                this.container = container;
                this.callback = callback;
                this.key = key;
        }

        @Override
        public final void onNativeAdLoaded(NativeAd nativeAd) {
                // adView is used as given and must not be null; requestAd supplies the 100dp
                // layout, or the Facebook 100dp layout when a stacked Facebook ad was passed over,
                // before creating this listener.
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                        parent.removeView(adView);
                }

                manager.fillAdView100dp(nativeAd, adView, null);
                container.removeAllViews();
                container.addView(adView);
                if (callback != null) {
                        callback.onSuccess();
                }

                // With a null or empty key the ad is shown but not stored; the same key overwrites
                // an older ad, which is destroyed.
                if (key != null && key.length() > 0) {
                        manager.keepLoadedAd(key, nativeAd);
                        Logger2.logDebug("AdMobAdvanced", "Add keyManager1 100dp = " + key + " unifiedNativeAdList.size = " + manager.loadedAds.size());
                }
        }
}
