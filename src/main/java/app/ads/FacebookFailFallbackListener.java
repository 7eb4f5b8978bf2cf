/*
 * Handles a Facebook-first native load: success is reported as FACEBOOK, and a Facebook failure
 * starts one AdMob native request into bannerLayout and nativeAdView. The AdMob result ends the
 * chain, reported as ADMOB or as an error, and the AdMob error message is logged. No loading
 * layout is kept, since the AdMob request takes none.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import lansatix.AdSizeAdvanced;
import lansatix.myinterface.AdNetworks;

import com.google.android.gms.ads.nativead.NativeAdView;

import ad.admob.LoadListener;
import ad.admob.NativeAdManager;

import app.ads.callbacks.AdCallback;
import app.ads2.ReloadCallback;
import util.Logger2;

public class FacebookFailFallbackListener implements ReloadCallback {

    public final AdManager adManager;
    public final AdSizeAdvanced adSize;
    public final Activity activity;
    public final LinearLayout bannerLayout;
    public final NativeAdView nativeAdView;
    public final AdCallback listener;
    public final String adUnitKey;

    public FacebookFailFallbackListener(AdManager adManager, AdSizeAdvanced adSize, Activity activity, LinearLayout bannerLayout, NativeAdView nativeAdView, AdCallback listener, String adUnitKey) {
        this.adManager = adManager;
        this.adSize = adSize;
        this.activity = activity;
        this.bannerLayout = bannerLayout;
        this.nativeAdView = nativeAdView;
        this.listener = listener;
        this.adUnitKey = adUnitKey;
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onSuccess(AdNetworks.FACEBOOK);
        }
    }

    @Override
    public void onError(String messageError) {
        Logger2.debug("AdManager","LOAD_FACEBOOK_FAIL_LOAD_ADMOB \t Load Facebook fail, start load AdMob");
        // The AdMob id is read from adParameter at failure time, so adParameter must still be
        // non-null then.
        String id = adManager.adParameter.admob.nativeId;
        // Passes the same adUnitKey as the Facebook request, keeping both attempts tied to the key
        // given to loadNativeAd.
        NativeAdManager.getInstance().requestAd(activity, id, adSize, bannerLayout, nativeAdView, new LoadListener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess(AdNetworks.ADMOB);
                }
            }

            @Override
            public void onError(String messageError) {
                Logger2.debug("AdManager","LOAD_FACEBOOK_FAIL_LOAD_ADMOB \t Load AdMob fail messageError = "+messageError);
                if (listener != null) {
                    listener.onError();
                }
            }
        }, null, adUnitKey);
    }
}
