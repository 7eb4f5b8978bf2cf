/*
 * Handles an ad from the direct 300dp request that requestAd makes when the stack is empty. It
 * picks a view, fills it with NativeAdManager.fillAdView300dp, makes it the container's only
 * child, reports success to a non-null callback and keeps the ad under a non-empty key.
 */
package ad.admob;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melbeto.media.vault.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import util.Logger2;
import utils.StringUtils;

public final class FacebookAwareNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
        public final NativeAdManager manager;

        public final Activity activity;
        public final NativeAdView adView;
        public final LinearLayout container;
        public final LoadListener callback;
        public final String key;

        public FacebookAwareNativeAdListener(NativeAdManager manager, Activity activity, NativeAdView adView, LinearLayout container, LoadListener callback, String key) {
                this.manager = manager;
                this.activity = activity;
                this.adView = adView;
                this.container = container;
                this.callback = callback;
                this.key = key;
        }

        @Override
        public final void onNativeAdLoaded(NativeAd nativeAd) {
                // The view is the caller's or a new 300dp layout from ensureAdView; an ad served
                // by the Facebook mediation adapter gets the Facebook 300dp layout instead, since
                // the adapter is only known now.
                NativeAdView view = manager.ensureAdView(activity, adView);
                if (nativeAd.getResponseInfo() != null) {
                        String adapterClassName = nativeAd.getResponseInfo().getMediationAdapterClassName();
                        if (!StringUtils.isEmpty(adapterClassName)) {
                                if (adapterClassName.endsWith("FacebookMediationAdapter")) {
                                        Logger2.log("AdMobAdvanced", "AD is FACEBOOK 1");
                                        view = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.facebook_native_layout_300dp, null);
                                }
                        }
                }

                // A view still attached to another parent must be detached first, because adding a
                // view that already has a parent throws IllegalStateException.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                        parent.removeView(view);
                }

                manager.fillAdView300dp(nativeAd, view, null);
                // Clearing first keeps a single ad in the container even when the same slot is
                // requested again.
                container.removeAllViews();
                container.addView(view);
                if (callback != null) {
                        callback.onSuccess();
                }

                // With a null or empty key the ad is shown but not kept. A repeated key replaces
                // the earlier entry, which is destroyed.
                if (key != null && key.length() > 0) {
                        manager.keepLoadedAd(key, nativeAd);
                        Logger2.logDebug("AdMobAdvanced", "Add keyManager = " + key + " unifiedNativeAdList.size = " + manager.loadedAds.size());
                }
        }
}
