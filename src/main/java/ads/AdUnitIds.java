/*
 * Keeps the ad unit IDs as mutable statics, filled from string resources by loadAdIds; they are
 * empty strings until then. createDefaultAdvertisement builds an AdMob-only Advertisement from the
 * current Facebook IDs, so calling it before loadAdIds gives empty Facebook IDs.
 */
package ads;

import android.content.Context;

import com.melbeto.media.vault.R;
import com.bazooka.networklibs.core.model.Advertisement;

import utils.PreferenceStore;

import java.util.Locale;
import java.util.Random;

public class AdUnitIds {
    public static String adMobBanner = "";
    public static String adMobFull = "";
    public static String adMobNative = "";
    public static String adMobRewarded = "";
    public static String adMobOpenAds = "";
    public static String fbBanner = "";
    public static String fbNative = "";
    public static String fbFull = "";
    public static String fbRewarded = "";
    public static String fbNativeBanner = "";

    public static Advertisement createDefaultAdvertisement() {
        Advertisement advertisement = new Advertisement();
        advertisement.setAdMob(true);
        advertisement.setFacebook(false);
        advertisement.setTypeAdFirst(false);
        advertisement.setFbAdsBanner(fbBanner);
        advertisement.setFbAdsNative(fbNative);
        advertisement.setFbAdsFull(fbFull);
        advertisement.setFbAdsRewarded(fbRewarded);
        advertisement.setFbAdsNativeBanner(fbNativeBanner);
        advertisement.setListCountryFacebookTarget("");
        advertisement.setListCountryFbFullLimit("");
        // Uses the cached locale if stored, else the device's default country code.
        advertisement.setLocal(PreferenceStore.getString("CACHE_LOCALE_APP", Locale.getDefault().getCountry()));
        return advertisement;
    }

    public static void loadAdIds(Context context) {
        //APP ID
        String adApp = context.getString(R.string.admob_ad_app_id);

        adMobBanner = context.getString(R.string.id_admob_banner);
        adMobFull = context.getString(R.string.id_admob_full);
        adMobNative = context.getString(R.string.id_admob_native);
        adMobRewarded = context.getString(R.string.id_admob_rewarded);
        adMobOpenAds = context.getString(R.string.id_admob_open_ads);

        fbBanner = context.getString(R.string.id_facebook_banner);
        fbNative = context.getString(R.string.id_facebook_native);
        fbFull = context.getString(R.string.id_facebook_full);
        fbRewarded = context.getString(R.string.id_facebook_rewarded);
        fbNativeBanner = context.getString(R.string.id_facebook_native_banner);
    }

    /**
     * The leading "" makes both + operators string concatenation instead of adding the long and
     * int. For example, millis 1234 and a random -56 give "1234-56"; a negative random adds a
     * minus sign.
     */
    public static String generateUniqueId() {
        return "" + System.currentTimeMillis() + new Random().nextInt();
    }
}
