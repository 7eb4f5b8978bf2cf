/*
 * Sets up and steers ads through shared state on the AdManager singleton. initAds loads the unit
 * IDs from resources, turns ads on, forces an AdMob-only Advertisement, builds adParameter and
 * initializes AdMob. Later, setAdInfo takes a server or cached Advertisement and merges its
 * Facebook IDs into adParameter, which it stores as JSON under CACHE_AD_PARAMETERS. The preload
 * methods use the Advertisement flags to choose a network and read adParameter. All of them return
 * early when the REMOVE_ADS preference is set, and they load nothing until adParameter exists.
 */
package ads;

import android.app.Activity;

import app.ads.AdManager;

import ad.admob.AdMobInitializer;
import ad.admob.NativeAdManager;

import com.bazooka.networklibs.core.model.Advertisement;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.ads2.FacebookInterstitialManager;
import app.ads2.FacebookAdvancedManager;
import app.ads2.StackLoadCallback;

import lib.bazookastudio.admanager.KeyAdMobParameter;
import lib.bazookastudio.admanager.KeyAdParameter;
import lib.bazookastudio.admanager.KeyFacebookParameter;

import parser.AdvertisementParser;

import util.Logger2;
import utils.PreferenceStore;
import utils.StringUtils;

/**
 * Quản lý cấu hình quảng cáo (AdMob, Facebook).
 * Khởi tạo SDK, tải quảng cáo trước (pre-cache).
 */
public class AdConfigManager {

    /**
     * Created on the first getInstance call. Because the field is public, other code can also
     * replace or clear it.
     */
    public static AdConfigManager instance;

    // Singleton
    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    // === Khởi tạo cơ bản ===
    public void initAds(Activity activity) {
        Logger2.log("AdCommonConfigs", "initAds");
        // Must run before createKeyAdParameter below, which copies the AdUnitIds statics; those
        // are empty strings until loadAdIds fills them.
        AdUnitIds.loadAdIds(activity);

        AdManager.getInstance().interstitialLoading = false;
        AdManager.getInstance().adsEnabled = true;
        // Copies the master flag into the AdMob and Facebook interstitial managers' own flags.
        // disableAds repeats the same copy with false.
        ad.admob.AdManager.getInstance().enabled = AdManager.getInstance().adsEnabled;
        FacebookInterstitialManager.getInstance().enabled = AdManager.getInstance().adsEnabled;
        AdManager.getInstance().adParameter = createKeyAdParameter();
        AdManager.getInstance().interstitialEnabled = true;
        AdManager.getInstance().nativeEnabled = true;

        // Reuses an Advertisement from an earlier setAdInfo if there is one, but overwrites its
        // flags to AdMob on, Facebook off, AdMob first. With these flags, initAndPreloadNetwork
        // takes the preloadAdmob path.
        Advertisement advertisement = AdManager.getInstance().currentAdvertisement;
        if (advertisement == null) {
            advertisement = new Advertisement();
            AdManager.getInstance().currentAdvertisement = advertisement;
        }
        advertisement.setAdMob(true);
        advertisement.setFacebook(false);
        advertisement.setTypeAdFirst(false);

        // Khởi tạo SDK
        if (AdManager.getInstance().interstitialLoading) {
            AdMobInitializer.initializeAds(activity);
        } else {
            AdMobInitializer.initializeAds(activity);
        }
    }

    // === Preload lưới quảng cáo ===
    public void initAndPreloadNetwork(Activity activity, StackLoadCallback callback) {
        if (isRemoveAds()) return;
        Logger2.log("AdCommonConfigs", "initAndPreloadNetwork > isRemoveAd False");

        Advertisement currentAdvertisement =  AdManager.getInstance().currentAdvertisement;
        // With both networks on, isTypeAdFirst picks Facebook over AdMob. With only Facebook on,
        // Facebook is used. Every other case, including a null Advertisement or neither network
        // on, falls through to AdMob.
        if (currentAdvertisement != null) {
            if (currentAdvertisement.isAdMob() && currentAdvertisement.isFacebook()) {
                if (currentAdvertisement.isTypeAdFirst()) {
                    preloadFacebook(activity, callback);
                } else {
                    preloadAdmob(activity);
                }
            } else if (currentAdvertisement.isFacebook()) {
                preloadFacebook(activity, callback);
            } else {
                preloadAdmob(activity);
            }
        } else {
            preloadAdmob(activity);
        }
    }

    /**
     * Kiểm tra xem một giá trị có khác với mặc định không
     */
    public final boolean isValueChanged(String newValue, String defaultValue) {
        // Counts as changed only when the new value is non-empty and differs: ("abc", "") is true,
        // while ("", "abc") and ("abc", "abc") are false.
        return !StringUtils.isEmpty(newValue) && !newValue.equals(defaultValue);
    }

    /**
     * Kiểm tra xem người dùng có không cần quảng cáo
     */
    public final boolean isRemoveAds() {
        // Defaults to false, so ads stay on unless the preference has been stored as true.
        return PreferenceStore.getBoolean("REMOVE_ADS", false);
    }

    // === Dynamic preloads ===
    public final void preloadAdmob(Activity activity) {
        // The check is repeated here because this method is public and can be called without going
        // through initAndPreloadNetwork.
        if (isRemoveAds()) return;
        Logger2.log("AdCommonConfigs", "start > preloadAdmob");

        AdManager adManager = AdManager.getInstance();
        // Uses nativeId, which createKeyAdParameter fills from adMobNative. Nothing loads until
        // adParameter exists. The application context is passed so that the preloaded ads do not
        // hold the splash activity, which finishes right away.
        if (adManager.adParameter != null) {
            // 2 native ads
            NativeAdManager.getInstance().loadAds(activity.getApplicationContext(), adManager.adParameter.admob.nativeId, 2);
        }
    }

    /**
     * The callback is only handed to loadFacebookStack, so on either early return it goes nowhere.
     */
    public final void preloadFacebook(Activity activity, StackLoadCallback callback) {
        if (isRemoveAds()) return;
        Logger2.log("AdCommonConfigs", "start > preloadFacebook");

        AdManager adManager = AdManager.getInstance();
        // Uses nativeId, which createKeyAdParameter fills from fbNative; application context as
        // above.
        if (adManager.adParameter != null) {
            // 2 native ads
            FacebookAdvancedManager.getInstance().loadFacebookStack(activity.getApplicationContext(), adManager.adParameter.facebook.nativeId, 2, callback);
        }
    }

    // === Disable all ===
    public void disableAds() {
        // Clears the flags only. adParameter and currentAdvertisement are kept, and a later
        // initAds sets the flags back to true.
        AdManager.getInstance().adsEnabled = false;
        ad.admob.AdManager.getInstance().enabled = AdManager.getInstance().adsEnabled;
        FacebookInterstitialManager.getInstance().enabled = AdManager.getInstance().adsEnabled;
        AdManager.getInstance().interstitialEnabled = false;
        AdManager.getInstance().nativeEnabled = false;
        AdManager.getInstance().interstitialAdMobReady = false;
        AdManager.getInstance().interstitialFacebookReady = false;
    }

    // === Nhận AdInfo ===
    public void setAdInfo(Advertisement advertisement) {
        Logger2.log("AdCommonConfigs", "setAdInfo");
        // With no Advertisement given, starts from the AdUnitIds default, then replaces it with
        // the cached JSON under CACHE_NAVIGATE_APP if that parses to a non-null object. A
        // JsonParseException keeps the default.
        if (advertisement == null) {
            advertisement = AdUnitIds.createDefaultAdvertisement();
            String cachedAd = PreferenceStore.getString("CACHE_NAVIGATE_APP", "");
            if (!StringUtils.isEmpty(cachedAd)) {
                try {
                    Advertisement parsedAdvertisement = AdvertisementParser.parse(cachedAd);
                    if (parsedAdvertisement != null) {
                        advertisement = parsedAdvertisement;
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }
        AdManager.getInstance().currentAdvertisement = advertisement;

        // The Facebook ID merge and the caching run only when interstitialLoading is false.
        if (!AdManager.getInstance().interstitialLoading) {
            KeyAdParameter current = AdManager.getInstance().adParameter;
            // Covers a setAdInfo call that comes before initAds has built adParameter.
            if (current == null) {
                Logger2.log("AdCommonConfigs", "setKeyChanges > KeyAdParameter: NULL");
                current = createKeyAdParameter();
                AdManager.getInstance().adParameter = current;
            }

            // updated is the same object as current.facebook, so the assignments below change current's
            // Facebook parameter in place, even when no new KeyAdParameter is built.
            KeyFacebookParameter updated = current.facebook;

            // Kiểm tra từng giá trị
            boolean isFbBannerChanged = isValueChanged(advertisement.getFbAdsBanner(), AdUnitIds.fbBanner);
            // Each server ID is compared with the resource default from AdUnitIds. For example, an
            // empty server fbFull, or one equal to AdUnitIds.fbFull, leaves interstitialId as it
            // was.
            boolean isFbFullChanged = isValueChanged(advertisement.getFbAdsFull(), AdUnitIds.fbFull);
            boolean isFbNativeChanged = isValueChanged(advertisement.getFbAdsNative(), AdUnitIds.fbNative);
            boolean isFbRewardedChanged = isValueChanged(advertisement.getFbAdsRewarded(), AdUnitIds.fbRewarded);
            boolean isFbNativeBannerChanged = isValueChanged(advertisement.getFbAdsNativeBanner(), AdUnitIds.fbNativeBanner);

            // Chỉ cập nhật nếu có thay đổi
            if (isFbBannerChanged) {
                updated.bannerId = advertisement.getFbAdsBanner();
            }

            if (isFbFullChanged) {
                updated.interstitialId = advertisement.getFbAdsFull();
            }

            if (isFbNativeChanged) {
                updated.nativeId = advertisement.getFbAdsNative();
            }

            if (isFbRewardedChanged) {
                // A changed rewarded ID only feeds isAdChanged below; no field of updated is set
                // from it.
                advertisement.getFbAdsRewarded();
            }

            if (isFbNativeBannerChanged) {
                updated.nativeBannerId = advertisement.getFbAdsNativeBanner();
            }

            // Kiểm tra xem có bất kỳ giá trị nào thay đổi không
            boolean isAdChanged = isFbBannerChanged || isFbFullChanged || isFbNativeChanged
                                || isFbRewardedChanged || isFbNativeBannerChanged;

            Logger2.log("AdCommonConfigs",  "isAdChanged: " + isAdChanged);

            // Chỉ tạo mới KeyAdParameter nếu có bất kỳ giá trị nào thay đổi
            if (isAdChanged) {
                // Wraps the same admob object and the Facebook object already changed above. Both
                // branches write the current parameters as JSON under the same cache key.
                KeyAdParameter adParameter = new KeyAdParameter(current.admob, updated);
                AdManager.getInstance().adParameter = adParameter;
                // Lưu vào cache
                PreferenceStore.putString("CACHE_AD_PARAMETERS", new Gson().toJson(adParameter));
            } else {
                // Nếu không có giá trị thay đổi, giữ nguyên tham số hiện tại
                PreferenceStore.putString("CACHE_AD_PARAMETERS", new Gson().toJson(current));
            }
        }
    }

    /**
     * Builds fresh AdMob and Facebook ID sets: fixed literal IDs when interstitialLoading is true,
     * otherwise the AdUnitIds statics at call time. A later loadAdIds therefore does not change a
     * parameter built earlier, and no rewarded Facebook ID is set in either branch.
     */
    public final KeyAdParameter createKeyAdParameter() {
        KeyAdMobParameter admob = new KeyAdMobParameter();

        if (AdManager.getInstance().interstitialLoading) {
            admob.bannerId = "ca-app-pub-3940256099942544/6300978111";
            admob.interstitialId = "ca-app-pub-3940256099942544/1033173712";
            admob.nativeId = "ca-app-pub-3940256099942544/2247696110";
            admob.rewardedId = "ca-app-pub-3940256099942544/5224354917";
            admob.openAdsId = "ca-app-pub-3940256099942544/3419835294";
        } else {
            admob.bannerId = AdUnitIds.adMobBanner;
            admob.interstitialId = AdUnitIds.adMobFull;
            admob.nativeId = AdUnitIds.adMobNative;
            admob.rewardedId = AdUnitIds.adMobRewarded;
            admob.openAdsId = AdUnitIds.adMobOpenAds;
        }

        KeyFacebookParameter fb = new KeyFacebookParameter();

        if (AdManager.getInstance().interstitialLoading) {
            fb.bannerId = "YOUR_PLACEMENT_ID";
            fb.interstitialId = "YOUR_PLACEMENT_ID";
            fb.nativeId = "YOUR_PLACEMENT_ID";
            fb.nativeBannerId = "YOUR_PLACEMENT_ID";
        } else {
            fb.bannerId = AdUnitIds.fbBanner;
            fb.interstitialId = AdUnitIds.fbFull;
            fb.nativeId = AdUnitIds.fbNative;
            fb.nativeBannerId = AdUnitIds.fbNativeBanner;
        }

        return new KeyAdParameter(admob, fb);
    }
}
