/*
 * Chooses and drives ad loading across AdMob and Facebook Audience Network for native slots and
 * interstitials. One shared instance holds the on/off switches, the ad unit ids in adParameter and
 * the Advertisement config. callLoadAd reads that config and calls at most one method of an
 * InterstitialCallback, and the router classes turn that call into network requests. The load
 * listeners write interstitialAdMobReady and interstitialFacebookReady, which showInterstitialAd
 * reads to pick a network, and forward open and close events to interstitialListener. destroyAd
 * releases everything stored under a slot key.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lansatix.AdSizeAdvanced;

import com.bazooka.networklibs.core.model.Advertisement;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ad.admob.FullAdManager;
import ad.admob.FullAdShowCallback;
import ad.admob.NativeAdManager;

import app.ads.callbacks.AdCallback;
import app.ads2.FacebookAdvancedManager;
import app.ads2.FacebookInterstitialManager;
import app.ads2.FacebookInterstitialShowTask;
import manager.FacebookTimeoutListener;
import util.Logger2;
import utils.MainThreadHandler;
import utils.StringUtils;

import java.util.HashMap;

import lib.bazookastudio.admanager.KeyAdParameter;

public class AdManager {

    /**
     * Built by getInstance whenever it is null; because the field is public, setting it to null
     * makes the next getInstance reset the network managers and build a new manager.
     */
    public static AdManager instance;
    public KeyAdParameter adParameter;
    public boolean adsEnabled = true;
    public boolean interstitialLoading = false;
    public boolean interstitialEnabled = true;
    public boolean nativeEnabled = true;
    /**
     * Remote ad config; while it is null, callLoadAd picks the Facebook-first order (onAllFailed).
     */
    public Advertisement currentAdvertisement = null;
    /**
     * Every write that sets one of these flags to true also sets the other to false, so the
     * listeners never leave both true; showInterstitialAd checks AdMob first.
     */
    public boolean interstitialAdMobReady = false;
    public boolean interstitialFacebookReady = false;
    /**
     * Set by the latest showInterstitialAd; the network listeners read it when an event arrives,
     * so open and close events go to whoever asked last.
     */
    public AdCallback interstitialListener;

    /**
     * The reset runs only when no instance exists, so later calls keep the existing managers. The
     * other singletons are cleared before construction because the constructor calls
     * FacebookAdvancedManager.getInstance(). The new FacebookTimeoutListener must land on the fresh
     * Facebook manager, not on the one being discarded.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            FacebookAdvancedManager.instance = null;
            NativeAdManager.instance = null;
            ad.admob.AdManager.instance = null;

            instance = null;

            instance = new AdManager();
            Logger2.debug("AdManager", "Create new AdManager");
        }
        return instance;
    }

    /**
     * Resets the flags to their defaults but leaves adsEnabled and adParameter alone, so
     * adParameter stays null and every load is a no-op until the caller assigns it.
     */
    public AdManager() {
        Logger2.debug("AdManager", "Create new AdManager");
        interstitialLoading = false;
        interstitialEnabled = true;
        nativeEnabled = true;
        interstitialAdMobReady = false;
        interstitialFacebookReady = false;
        interstitialListener = null;
        currentAdvertisement = null;

        // Registers this manager for Facebook native timeouts; constructing directly instead of
        // through getInstance points the existing Facebook manager at the new object.
        FacebookAdvancedManager.getInstance().timeoutListener = new FacebookTimeoutListener(this);
    }

    /**
     * Maps the Advertisement config to a load order and reports it through one callback, doing
     * nothing when adParameter is null, ads are off, or the config names neither network. With
     * both networks, typeAdFirst lets the country check choose AdMob-then-Facebook
     * (onAdMobFallback) or Facebook-then-AdMob (onAllFailed), and without it the order is
     * AdMob-then-Facebook. A single network gives onFacebookFallback or onNoAdAvailable. listener
     * must be non-null.
     */
    public final void callLoadAd(InterstitialCallback listener) {
        if(adParameter == null) {
            return;
        }
        if (!adsEnabled) return;

        if (currentAdvertisement == null) {
            Logger2.debug("AdManager", "CallLoadAd: \t advertisement = null, First load Facebook, fail load AdMob");
            listener.onAllFailed();
            return;
        }

        if (currentAdvertisement.isAdMob() && currentAdvertisement.isFacebook()) {
            if (currentAdvertisement.isTypeAdFirst()) {
                Logger2.debug("AdManager", "CallLoadAd: \t  isTypeAdFirst = true");

                String countryCode = currentAdvertisement.getLocal();
                String strListCountry = currentAdvertisement.getListCountryFacebookTarget();
                String[] listCountry = null;
                if (!StringUtils.isEmpty(strListCountry)) {
                    listCountry = strListCountry.split(",");
                }

                // The target list is split on commas with no trimming and compared
                // case-sensitively: local "VN" with "US,VN" matches and gives onAdMobFallback,
                // while "US, VN" yields " VN" and falls to onAllFailed; an empty local or list
                // also counts as no match.
                boolean isContainTargetFacebookCountry = false;
                if (!StringUtils.isEmpty(countryCode) && listCountry != null && listCountry.length > 0) {
                    for (String s : listCountry) {
                        if (s.equals(countryCode)) {
                            isContainTargetFacebookCountry = true;
                            break;
                        }
                    }
                }
                if (isContainTargetFacebookCountry) {
                    Logger2.debug("AdManager", "CallLoadAd: \t  Load AdMob if fail load Facebook. isContainTargetFacebookCountry = true");
                    listener.onAdMobFallback();
                } else {
                    Logger2.debug("AdManager", "CallLoadAd: \t  Load Facebook if fail load AdMob");
                    listener.onAllFailed();
                }
            } else {
                Logger2.debug("AdManager", "CallLoadAd: \t  isTypeAdFirst = false, Load AdMob if fail load Facebook");
                listener.onAdMobFallback();
            }
        } else {
            if (currentAdvertisement.isFacebook()) {
                Logger2.debug("AdManager", "CallLoadAd: \t  Load only Facebook");
                listener.onFacebookFallback();
            } else if (currentAdvertisement.isAdMob()) {
                Logger2.debug("AdManager", "CallLoadAd: \t  Load only AdMob");
                listener.onNoAdAvailable();
            }
        }
    }

    /**
     * Each method names a load order, as both routers implement it: onNoAdAvailable loads AdMob
     * only, onFacebookFallback Facebook only, onAdMobFallback AdMob then Facebook on failure,
     * onAllFailed Facebook then AdMob on failure.
     */
    public interface InterstitialCallback {
        void onNoAdAvailable();

        void onFacebookFallback();

        void onAdMobFallback();

        void onAllFailed();
    }

    /**
     * listener must be non-null. It gets onAdClosed when ads or natives are off, the ad ids are not
     * set up yet (the splash did not initialise ads) or the activity is invalid.
     */
    public void loadNativeAd(Activity activity, LinearLayout bannerLayout, NativeAdView nativeAdView, RelativeLayout rl_ads_loading, AdSizeAdvanced adSize, final AdCallback listener, String keyManager) {
        if (!adsEnabled || !nativeEnabled || adParameter == null || !StringUtils.isValidActivity(activity)) {
            listener.onAdClosed();
            return;
        }

        callLoadAd(new NativeAdCallbackRouter(this, activity, bannerLayout, rl_ads_loading, adSize, listener, keyManager, nativeAdView));
    }

    /**
     * Starts loading an interstitial in the network order callLoadAd picks, so that
     * showInterstitialAd has one ready. Nothing is requested while ads or interstitials are off.
     */
    public void loadInterstitialAd(Activity activity) {
        if (adsEnabled && interstitialEnabled) {
            callLoadAd(new InterstitialCallbackRouter(this, activity));
        }
    }

    /**
     * Looks keyManager up in each network manager's store of natives and banners and releases
     * every hit; keys that are missing are skipped, so calling again for the same key does nothing
     * more.
     */
    public void destroyAd(String keyManager) {
        //ADMOB NATIVE
        {
            NativeAdManager admobNativeAds = NativeAdManager.getInstance();
            NativeAd nativeAd = admobNativeAds.loadedAds.get(keyManager);
            if (nativeAd != null) {
                Logger2.info("AdMobAdvanced", "destroy UnifiedNativeAd keyManager = " + keyManager + " \t nativeAdViewHashMap.size = " + admobNativeAds.loadedAds.size());
                admobNativeAds.loadedAds.remove(keyManager);
                nativeAd.destroy();
            }
        }
        //FACEBOOK NATIVE
        {
            FacebookAdvancedManager facebookManager = FacebookAdvancedManager.getInstance();
            com.facebook.ads.NativeAd nativeAd = facebookManager.nativeAds.get(keyManager);
            if (nativeAd != null) {
                facebookManager.nativeAds.remove(keyManager);
                // The ad is unregistered from its views before destroy so it no longer stays bound
                // to the layout.
                nativeAd.unregisterView();
                nativeAd.destroy();
                Logger2.warn("FacebookAdvanced", "destroy keyManager = " + keyManager + " \t nativeAdHashMap.size = " + facebookManager.nativeAds.size());
            }

            NativeBannerAd nativeBannerAd = facebookManager.nativeBannerAds.get(keyManager);
            if (nativeBannerAd != null) {
                facebookManager.nativeBannerAds.remove(keyManager);
                nativeBannerAd.unregisterView();
                nativeBannerAd.destroy();
                Logger2.warn("FacebookAdvanced", "destroy keyManager = " + keyManager + " \t nativeBannerAdHashMap.size = " + facebookManager.nativeBannerAds.size());
            }
        }
        // ADMOB BANNER
        {
            ad.admob.AdManager admobManager = ad.admob.AdManager.getInstance();
            AdView adView = admobManager.adViews.get(keyManager);
            if (adView != null) {
                adView.destroy();
                admobManager.adViews.remove(keyManager);
            }
        }
        //FACEBOOK BANNER
        {
            FacebookInterstitialManager fbMgr =  FacebookInterstitialManager.getInstance();

            // Facebook banners are released only while the interstitial manager is enabled;
            // otherwise the entry stays in adViews.
            if(fbMgr.enabled) {
                HashMap<String, com.facebook.ads.AdView> adViews = fbMgr.adViews;
                if (adViews != null) {
                    com.facebook.ads.AdView adView = adViews.get(keyManager);
                    if (adView != null) {
                        try {
                            adView.removeAllViews();
                            adView.destroy();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                        Logger2.warn("AdManager","Facebook : Destroy adView");
                        adViews.remove(keyManager);
                    }
                }
            }
        }
    }

    /**
     * Stores listener before anything else so the network listeners can reach it. On the AdMob
     * path the caller hears back only through the AdMob managers' listeners; with neither flag
     * set, the caller gets onAdClosed at once.
     */
    public void showInterstitialAd(Activity activity, AdCallback listener) {
        interstitialListener = listener;
        if(!adsEnabled || !interstitialEnabled) {
            if(listener != null) {
                listener.onAdClosed();
            }
            return;
        }

        Logger2.debug("AdManager", "Show InterstitialAd: Call Show Full showInterstitialAdMob = " + interstitialAdMobReady + " showInterstitialFacebook = " + interstitialFacebookReady);
        if (interstitialAdMobReady) {
            Logger2.debug("AdManager", "Show InterstitialAd: \t  Show Full AdMob");
            ad.admob.AdManager admobManager = ad.admob.AdManager.getInstance();
            if (admobManager.enabled && activity != null) {
                if (FullAdManager.getInstance().interstitialAd != null) {
                    FullAdManager fullAdManager = FullAdManager.getInstance();
                    // A finishing activity cannot show the ad, so only the full-ad manager's
                    // listener is told that the ad closed.
                    if (activity.isFinishing()) {
                        if (fullAdManager.debug) {
                            Logger2.warn("AdmobFullAdUtils", "showAd() >  activity == null || activity.isFinishing()");
                        }
                        ad.admob.AdManager.AdCallback fullAdListener = fullAdManager.listener;
                        if (fullAdListener != null) {
                            fullAdListener.onAdClosed();
                        }
                    } else {
                        InterstitialAd interstitialAd = fullAdManager.interstitialAd;
                        if (interstitialAd != null) {
                            // The content callback is attached before show so it receives the
                            // events of this display.
                            interstitialAd.setFullScreenContentCallback(new FullAdShowCallback(fullAdManager, activity));
                            fullAdManager.interstitialAd.show(activity);
                        } else {
                            ad.admob.AdManager.AdCallback fullAdListener = fullAdManager.listener;
                            if (fullAdListener != null) {
                                fullAdListener.onAdClosed();
                            }
                            // Nothing loaded yet: close for the caller and start loading again.
                            fullAdManager.startLoad2(activity);
                            if (fullAdManager.debug) {
                                Logger2.info("AdmobFullAdUtils", "showAd > AD NOT AVAILABLE > RELOAD");
                            }
                        }
                    }
                } else {
                    // After a load through this class, admobManager.listener is one of the AdMob
                    // interstitial listeners, which forward this close to interstitialListener.
                    ad.admob.AdManager.AdCallback admobListener = admobManager.listener;
                    if (admobListener != null) {
                        admobListener.onAdClosed();
                    }
                }
            } else {
                ad.admob.AdManager.AdCallback admobListener = admobManager.listener;
                if (admobListener != null) {
                    admobListener.onAdClosed();
                }
            }
        } else if (interstitialFacebookReady) {
            Logger2.debug("AdManager", "Show InterstitialAd: \t  Show Full Facebook");
            FacebookInterstitialManager fbMgr = FacebookInterstitialManager.getInstance();
            // Showing is posted to the main thread and happens later; the result reaches the
            // caller through the Facebook interstitial listener installed by the last load.
            MainThreadHandler.getInstance().post(new FacebookInterstitialShowTask(fbMgr));
        } else {
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }

    /**
     * Facebook interstitial load with no further fallback: its listener clears both flags on
     * error. It is used for Facebook-only configs and after AdMob fails. adParameter must be
     * non-null.
     */
    public static void loadFacebookInterstitial(AdManager adManager, Activity activity) {
        Logger2.debug("AdManager", "Start load initInterstitialAd Facebook");
        if (!adManager.adsEnabled) return;

        FacebookInterstitialManager.getInstance().listener = new FacebookInterstitialListener(adManager);
        FacebookInterstitialManager.getInstance().init(activity, adManager.adParameter.facebook.interstitialId);
    }

    /**
     * AdMob interstitial load that ends the chain, since its listener clears both flags on
     * failure. It is used for AdMob-only configs and after Facebook fails.
     */
    public static void loadAdMobInterstitial(AdManager adManager, Activity activity) {
        if (!adManager.adsEnabled) return;

        Logger2.debug("AdManager", "Start load initInterstitialAd AdMob");
        ad.admob.AdManager.getInstance().listener = new AdMobInterstitialFallbackListener(adManager);
        ad.admob.AdManager.getInstance().init(activity, adManager.adParameter.admob.interstitialId);
    }
}
