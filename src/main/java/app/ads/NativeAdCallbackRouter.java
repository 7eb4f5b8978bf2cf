/*
 * Turns the load order chosen by callLoadAd into native ad requests for one slot, carrying the
 * views, size, caller listener and key given to loadNativeAd. AdMob requests draw into
 * linearLayout and nativeAdView, Facebook requests into linearLayout and relativeLayout, and each
 * request passes the key that destroyAd later takes. The listener class chosen in each branch
 * decides whether a failure moves on to the other network. If adsEnabled is false when a branch
 * runs, no request is made and the caller's listener is not called.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lansatix.AdSizeAdvanced;

import com.google.android.gms.ads.nativead.NativeAdView;

import ad.admob.NativeAdManager;

import app.ads.callbacks.AdCallback;
import app.ads2.FacebookAdvancedManager;
import util.Logger2;

public class NativeAdCallbackRouter implements AdManager.InterstitialCallback {

    public final AdManager adManager;
    public final Activity activity;
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;
    public final AdSizeAdvanced adSize;
    public final AdCallback listener;
    public final String adUnitKey;
    public final NativeAdView nativeAdView;

    public NativeAdCallbackRouter(AdManager adManager, Activity activity, LinearLayout linearLayout, RelativeLayout relativeLayout, AdSizeAdvanced adSize, AdCallback listener, String adUnitKey, NativeAdView nativeAdView) {
        this.adManager = adManager;
        this.activity = activity;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.adSize = adSize;
        this.listener = listener;
        this.adUnitKey = adUnitKey;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public void onNoAdAvailable() {
        if (adManager.adsEnabled) {
            String id = adManager.adParameter.admob.nativeId;
            // AdMobAdListener reports the outcome with no second network.
            NativeAdManager.getInstance().requestAd(activity, id, adSize, linearLayout, nativeAdView, new AdMobAdListener(adManager, listener), null, adUnitKey);
        }
    }

    @Override
    public void onFacebookFallback() {
        if (adManager.adsEnabled) {
            String id = adManager.adParameter.facebook.nativeId;
            // FacebookAdListener reports the outcome with no second network.
            FacebookAdvancedManager.getInstance().reloadAds(activity, id, linearLayout, relativeLayout, adSize, new FacebookAdListener(adManager, listener), null, adUnitKey);
        }
    }

    @Override
    public void onAdMobFallback() {
        if (adManager.adsEnabled) {
            String adMobId = adManager.adParameter.admob.nativeId;
            // AdMobFallbackListener retries with Facebook if AdMob fails.
            NativeAdManager.getInstance().requestAd(activity, adMobId, adSize, linearLayout, nativeAdView, new AdMobFallbackListener(adManager, adSize, activity, linearLayout, relativeLayout, listener, adUnitKey), null, adUnitKey);
        }
    }

    @Override
    public void onAllFailed() {
        if (adManager.adsEnabled) {
            Logger2.debug("AdManager", "LOAD_FACEBOOK_FAIL_LOAD_ADMOB \t Start load Facebook if fail then load AdMob");
            String id = adManager.adParameter.facebook.nativeId;
            // FacebookFailFallbackListener retries with AdMob if Facebook fails.
            FacebookAdvancedManager.getInstance().reloadAds(activity, id, linearLayout, relativeLayout, adSize, new FacebookFailFallbackListener(adManager, adSize, activity, linearLayout, nativeAdView, listener, adUnitKey), null, adUnitKey);
        }
    }
}
