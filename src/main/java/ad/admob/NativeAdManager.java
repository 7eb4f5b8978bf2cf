/*
 * Serves native ads to 100dp and 300dp slots from a pool of preloaded ads, falling back to single
 * direct requests. loadAds starts a batch of count ads whose results go to
 * NativeAdPreloadListener; requestAd pops the newest ad from adStack, chooses a layout, fills it
 * with fillAdView100dp or fillAdView300dp and puts it into the caller's container, or hands that
 * work to a load listener when no usable ad is stacked. A null loader marks a due refill: popAd
 * clears it when one or no ads remain, and requestAd then calls loadAds. Ads shown under a key
 * stay in loadedAds until replaced and destroyed.
 */
package ad.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import bazooka.admob.CustomRatingBar;

import lansatix.AdSizeAdvanced;

import com.melbeto.media.vault.R;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import util.Logger2;
import utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdManager {
        public static NativeAdManager instance = null;
        /**
         * Read into every VideoOptions built here, for preloads and direct requests alike; a
         * change applies to requests made after it.
         */
        public boolean startMuted = true;
        /**
         * Ads shown by key; written through keepLoadedAd, by requestAd and both load listeners,
         * and never pruned in this class.
         */
        public HashMap<String, NativeAd> loadedAds = new HashMap<>();
        /**
         * Loader of the current preload batch, or null when a refill is due: requestAd calls
         * loadAds whenever it finds null here, popAd clears it as the stack runs low, and the
         * batch failure handler clears it once nothing is loading.
         */
        public AdLoader loader = null;

        /**
         * Guards loadAds against overlapping batches; within this class only the batch failure
         * handler sets it back to false.
         */
        public boolean loading = false;

        /**
         * Preloaded ads used last in, first out: popAd takes from the end, and requestAd appends a
         * Facebook ad that the 100dp slot passed over.
         */
        public List<NativeAd> adStack = new ArrayList<>();
        /**
         * Batch size for refills; loadAds overwrites it with its argument, so requestAd's refills
         * reuse the last size that actually started a batch, 2 before any call.
         */
        public int count = 2;


        public NativeAdManager(){
                startMuted = true;
                loadedAds = new HashMap<>();
        }

        /**
         * Keeps ad as the one shown under key; an earlier ad under that key is no longer shown, so it
         * is destroyed.
         */
        public void keepLoadedAd(String key, NativeAd ad) {
                // put returns the ad formerly under key; the identity check keeps an ad stored
                // again under its own key from being destroyed while still shown.
                NativeAd previousAd = loadedAds.put(key, ad);
                if (previousAd != null && previousAd != ad) {
                        previousAd.destroy();
                }
        }

        public static NativeAdManager getInstance() {
                if (instance == null) {
                        instance = new NativeAdManager();
                }

                return instance;
        }

        /**
         * Starts a preload batch of count ads and returns at once; NativeAdPreloadListener stacks
         * them. count is also stored for later refills.
         */
        public void loadAds(Context context, String adUnitId, int count){
                // While a batch is in flight the call returns without touching count or loader, so
                // a request with a different count is dropped.
                if(loading){
                        return;
                }
                loading = true;
                this.count = count;

                Logger2.logDebug("AdMobAdvanced", "Starting loadAdmobFirst Count: " + count);

                AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
                // Each ad of the batch arrives separately at this listener.
                builder.forNativeAd(new NativeAdPreloadListener(this));
                builder.withAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                                super.onAdFailedToLoad(error);
                                // isLoading stays true while other ads of the batch are pending,
                                // so one failed ad leaves the batch running; only when nothing is
                                // loading are loading and loader reset, which lets the next
                                // requestAd start a new batch.
                                if(loader != null && loader.isLoading()){
                                        Logger2.logError("AdMobAdvanced", "loadAdmobFirst load FAILED -- COntinued ...");

                                }else{
                                        loading = false;
                                        loader = null;
                                        Logger2.logError("AdMobAdvanced", "loadAdmobFirst load FAILED");
                                }
                        }
                });

                // Same video and native options as the direct requests in requestAd, so pooled and
                // direct ads are requested alike.
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(startMuted)
                        .build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setMediaAspectRatio(3)
                        .setRequestMultipleImages(true)
                        .setAdChoicesPlacement(1)
                        .build();
                builder.withNativeAdOptions(adOptions);

                // The loader is stored before loading starts, so a requestAd arriving meanwhile
                // sees a non-null loader and does not call loadAds again.
                loader = builder.build();
                AdRequest.Builder requestBuilder = new AdRequest.Builder();

                // Asks for up to count ads in one request.
                loader.loadAds(requestBuilder.build(), count);
        }



        /**
         * Removes and returns the last stacked ad, or null when the stack is empty or null. After
         * a removal it clears loader if one or no ads remain, so the refill starts before the
         * stack runs dry: with 3 ads a pop leaves 2 and loader is kept, the next leaves 1 and
         * loader becomes null.
         */
        public final synchronized NativeAd popAd(){
                NativeAd ad = null;
                if(adStack != null){
                        if(adStack.size() != 0){
                                ad = adStack.get(adStack.size() - 1);
                        }

                        if(ad != null){
                                adStack.remove(adStack.size() - 1);

                                if(!adStack.isEmpty()){
                                        if(adStack.size() == 1){
                                                Logger2.logDebug("AdMobAdvanced", "ALL ADS from Stack is less, set [AdLoader] NULL for RELOAD ADS FIRST");
                                                loader = null;
                                        }
                                }else{
                                        Logger2.logDebug("AdMobAdvanced", "ALL ADS from Stack is less, set [AdLoader] NULL for RELOAD ADS FIRST");
                                        loader = null;
                                }
                        }
                }
                return ad;
        }

        /**
         * Puts one ad of the given size into container and reports onSuccess; other sizes are
         * ignored. On stack paths callback is called without a null check, so it must be non-null
         * there, and appinstallOptions is passed on but never read. When no usable ad is stacked
         * the method returns after starting a direct request whose listener finishes later, and it
         * calls loadAds whenever loader is null.
         */
        public void requestAd(Activity activity, String adUnitId, AdSizeAdvanced size, LinearLayout container, NativeAdView adView,
                       LoadListener callback, NativeAdOptions appinstallOptions, String key) {

                if (size == AdSizeAdvanced.HEIGHT_100DP) {
                        Logger2.logDebug("AdMobAdvanced", ">> requestAdAppInstall100dp");
                        // A caller's view is reused; otherwise the 100dp layout is inflated here,
                        // before the stack is checked.
                        if (adView == null) {
                                Logger2.logError("AdMobAdvanced", "nativeAdView != null Inflate Layout");
                                adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.admob_ad_app_install_100dp, null);
                        }

                        boolean adExist = false;
                        // Stays true for ads from other adapters or without response info; only a
                        // Facebook adapter match sends the ad back to the stack.
                        boolean notFacebookNative = true;
                        NativeAd ad = popAd();

                        if(ad != null){
                                adExist = true;
                        }

                        if(adExist){
                                if(ad.getResponseInfo() != null){
                                        // The adapter class name identifies the mediation network;
                                        // a suffix match on FacebookMediationAdapter marks
                                        // Facebook ads.
                                        String adapter = ad.getResponseInfo().getMediationAdapterClassName();
                                        if(!StringUtils.isEmpty(adapter)){
                                                if(adapter.endsWith("FacebookMediationAdapter")){
                                                        Logger2.log("AdMobAdvanced", "AD is FACEBOOK...");
                                                        notFacebookNative = false;
                                                        // The Facebook 100dp layout replaces the earlier
                                                        // view and is also what the direct native banner
                                                        // request below fills.
                                                        adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.facebook_native_layout_100dp, null);
                                                }
                                        }
                                }
                        }

                        if (adView != null) {
                                // NO FACEBOOK
                                if(adExist && notFacebookNative){
                                        // The view may still sit in an earlier container; adding
                                        // it without detaching would throw IllegalStateException.
                                        ViewParent parent = adView.getParent();
                                        if (parent != null) {
                                                ((ViewGroup) parent).removeView(adView);
                                        }

                                        fillAdView100dp(ad, adView, appinstallOptions);
                                        container.removeAllViews();
                                        container.addView(adView);
                                        callback.onSuccess();

                                        if(key != null && key.length() > 0){
                                                // A non-empty key keeps the ad and destroys any
                                                // earlier one under that key; with a null or empty
                                                // key the ad is only shown.
                                                keepLoadedAd(key, ad);
                                                Logger2.logDebug("AdMobAdvanced", "Add keyManager1 100dp = " + key + " unifiedNativeAdList.size = " + loadedAds.size());
                                        }

                                        // popAd may have just cleared loader; refilling after the
                                        // ad is shown reuses the stored batch size.
                                        if(loader == null){
                                                Logger2.logDebug("AdMobAdvanced", ">> RELOAD FIRST ADMOB <<");

                                                loadAds(activity, adUnitId, count);
                                        }
                                }else{
                                        Logger2.logDebug("AdMobAdvanced", "requestAdAppInstall100dp >> NORMAL LOAD >> FB is NATIVE BANNER");
                                        // A cached Facebook ad goes back on the stack for a 300dp
                                        // slot, which can show it.
                                        if(adExist){
                                                adStack.add(ad);
                                        }

                                        // A one-off loader held only in this local, so loader and
                                        // adStack stay untouched; NativeAdLoadedListener shows its
                                        // ad and NativeAd100FailureListener reports failure.
                                        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
                                        builder.forNativeAd(new NativeAdLoadedListener(this, adView, container, callback, key));
                                        builder.withAdListener(new NativeAd100FailureListener(this, callback));

                                        VideoOptions videoOptions = new VideoOptions.Builder()
                                                .setStartMuted(startMuted)
                                                .build();
                                        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                                                .setVideoOptions(videoOptions)
                                                .setMediaAspectRatio(3)
                                                .setRequestMultipleImages(true)
                                                .setAdChoicesPlacement(1)
                                                .build();

                                        builder.withNativeAdOptions(adOptions);

                                        // Asks the Facebook adapter for its native banner format;
                                        // the extras bundle is attached to FacebookAdapter only.
                                        Bundle extras = new FacebookExtras().setNativeBanner(true).build();
                                        AdLoader loaderTmp = builder.build();
                                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                                        requestBuilder.addNetworkExtrasBundle(FacebookAdapter.class, extras);

                                        loaderTmp.loadAd(requestBuilder .build());
                                        // A preload runs beside the direct request when none is
                                        // active, so later requests can come from the stack.
                                        if(loader == null){
                                                Logger2.logDebug("AdMobAdvanced", ">> RELOAD FIRST ADMOB <<");
                                                loadAds(activity, adUnitId, count);
                                        }
                                }
                        }
                } else if (size == AdSizeAdvanced.HEIGHT_300DP) {
                        Logger2.logDebug("AdMobAdvanced", ">> requestAdAppInstall300dp");
                        // Any stacked ad fits a 300dp slot, Facebook ones included.
                        NativeAd ad = popAd();

                        if(ad != null){
                                Logger2.logDebug("AdMobAdvanced", ">> LOAD ADMOB FROM STACK <<");

                                // The view is detached before the Facebook check, so a Facebook
                                // layout inflated below is a new view with no parent.
                                NativeAdView view = ensureAdView(activity, adView);

                                ViewParent parent = view.getParent();
                                if (parent != null) {
                                        ((ViewGroup) parent).removeView(view);
                                }
                                if(ad.getResponseInfo() != null){
                                        String adapter = ad.getResponseInfo().getMediationAdapterClassName();
                                        if(!StringUtils.isEmpty(adapter)){
                                                if(adapter.endsWith("FacebookMediationAdapter")){
                                                        Logger2.log("AdMobAdvanced", "AD is FACEBOOK");

                                                        // The caller's or default view is dropped for the
                                                        // Facebook 300dp layout.
                                                        view = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.facebook_native_layout_300dp, null);
                                                }
                                        }
                                }
                                fillAdView300dp(ad, view, appinstallOptions);
                                container.removeAllViews();
                                container.addView(view);
                                callback.onSuccess();

                                if(key != null && key.length() > 0){
                                        // Same keep rule as the 100dp path.
                                        keepLoadedAd(key, ad);
                                        Logger2.logDebug("AdMobAdvanced", "Add keyManager = " + key + " unifiedNativeAdList.size = " + loadedAds.size());
                                }

                                // popAd may have just cleared loader, which triggers the refill
                                // here.
                                if(loader == null){
                                        Logger2.logDebug("AdMobAdvanced", ">> PRELOAD: RELOAD MORE ADS <<");
                                        loadAds(activity, adUnitId, count);
                                }
                        }else{
                                Logger2.logDebug("AdMobAdvanced", "requestAdAppInstall300dp >> NORMAL LOAD");


                                AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
                                // The adapter is only known once the ad arrives, so the Facebook
                                // layout choice is made in FacebookAwareNativeAdListener; unlike
                                // the 100dp path, no native banner extras are added.
                                builder.forNativeAd(new FacebookAwareNativeAdListener(this, activity, adView, container, callback, key));
                                builder.withAdListener(new NativeAd300FailureListener(this, callback));
                                VideoOptions videoOptions = new VideoOptions.Builder()
                                        .setStartMuted(startMuted)
                                        .build();
                                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                                        .setVideoOptions(videoOptions)
                                        .setMediaAspectRatio(3)
                                        .setRequestMultipleImages(true)
                                        .setAdChoicesPlacement(1)
                                        .build();
                                builder.withNativeAdOptions(adOptions);

                                AdLoader loaderTmp = builder.build();
                                AdRequest.Builder requestBuilder = new AdRequest.Builder();

                                loaderTmp.loadAd(requestBuilder.build());
                                // Starts a preload beside the direct request when none is active.
                                if(loader == null){
                                        Logger2.logDebug("AdMobAdvanced", ">> RELOAD FIRST ADMOB <<");

                                        loadAds(activity, adUnitId, count);
                                }
                        }
                }
        }

        /**
         * Binds the ad into a 100dp layout: registers the asset views, hides any media view, fills
         * headline, call to action, icon, store or advertiser, rating and body, then calls
         * setNativeAd last so the registered views are in place. A null ad, or a layout without a
         * headline view, returns before setNativeAd, leaving the view unbound. appinstallOptions
         * is not read.
         */
        public final void fillAdView100dp(NativeAd nativeAd, NativeAdView adView, NativeAdOptions appinstallOptions) {
                if (nativeAd == null) {
                        Logger2.logError("AdMobAdvanced", "fillDataAppInstallAdView100dp adView = NULL");
                        return;
                }

                Logger2.logDebug("AdMobAdvanced", "fillDataAppInstallAdView100dp appInstallOptions = NULL");
                // These two views are optional and null-checked below; the call-to-action and icon
                // views are used without checks, so a layout must contain them.
                ImageView imgIconStore = adView.findViewById(R.id.img_icon_store);
                TextView tvAdBody = adView.findViewById(R.id.admob_ad_body);

                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action_100dp));
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
                adView.setStoreView(adView.findViewById(R.id.appinstall_store));

                Bundle bundle = nativeAd.getExtras();
                // An optional social_context extra is copied only when the layout has a matching
                // view.
                if (bundle.containsKey("social_context")) {
                        String socialContext = bundle.getString("social_context");
                        if (adView.findViewById(R.id.native_ad_social_context) != null) {
                                ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(socialContext);
                        }
                }

                LinearLayout mainView = (LinearLayout) adView.findViewById(R.id.mainView);

                // Media is never shown at 100dp: a media view in the layout is hidden and not
                // registered with adView.
                MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
                if(mediaView != null){
                        mediaView.setVisibility(View.GONE);
                }

                // The headline view must be an AppCompatTextView or this cast throws.
                AppCompatTextView headlineView = (AppCompatTextView)adView.getHeadlineView();

                // Without a headline view nothing more is filled and setNativeAd is skipped.
                if(headlineView == null){
                        return;
                }

                headlineView.setText(nativeAd.getHeadline());

                TextView callToActionView = (TextView)adView.getCallToActionView();

                // INVISIBLE, so the button keeps its space and the layout does not
                // shift. GONE below removes the icon entirely.
                if (nativeAd.getCallToAction() == null) {
                        callToActionView.setVisibility(View.INVISIBLE);
                } else {
                        callToActionView.setVisibility(View.VISIBLE);
                        callToActionView.setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                } else {
                        ((ImageView)adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                }

                TextView storeView = (TextView)adView.getStoreView();

                String storeName;

                // Store falls back to the advertiser: store null with an advertiser shows the
                // advertiser and the website icon; a non-null store shows the store and leaves the
                // icon as the layout has it; an empty result hides both text and icon.
                if (storeView != null) {
                        if (nativeAd.getStore() == null) {
                                storeName = nativeAd.getAdvertiser();
                        } else {
                                storeName = nativeAd.getStore();
                        }

                        if (StringUtils.isEmpty(storeName)) {
                                storeView.setVisibility(View.GONE);
                                if(imgIconStore != null){
                                        imgIconStore.setVisibility(View.GONE);
                                }
                        }else{
                                if(imgIconStore != null){
                                        if(nativeAd.getStore() == null && nativeAd.getAdvertiser() != null){
                                                imgIconStore.setImageResource(R.drawable.advanced_icon_website);
                                                imgIconStore.setVisibility(View.VISIBLE);
                                        }
                                }

                                storeView.setVisibility(View.VISIBLE);
                                storeView.setText(storeName);
                        }
                }

                CustomRatingBar ratingBar = (CustomRatingBar)adView.getStarRatingView();
                if (ratingBar != null) {
                        // Without a rating the body is shown when present but not hidden when
                        // absent; with a rating an absent body is hidden.
                        if(nativeAd.getStarRating() == null){
                                ratingBar.setVisibility(View.GONE);

                                String body = nativeAd.getBody();
                                if(tvAdBody != null && body != null){
                                        tvAdBody.setText(body);
                                        tvAdBody.setVisibility(View.VISIBLE);
                                }

                        }else{
                                if(tvAdBody != null){
                                        String body = nativeAd.getBody();
                                        if(body != null){
                                                tvAdBody.setText(body);
                                                tvAdBody.setVisibility(View.VISIBLE);

                                        }else{
                                                tvAdBody.setVisibility(View.GONE);
                                        }
                                }

                                // A rating of 0 or less shows full stars: 0.0 is set as 5, while
                                // 4.2 stays 4.2.
                                float starScore = nativeAd.getStarRating().floatValue();
                                if(starScore > 0){
                                        ratingBar.setRating(starScore);

                                }else{
                                        ratingBar.setRating(5);
                                }
                                ratingBar.setVisibility(View.VISIBLE);
                        }
                }
                adView.setNativeAd(nativeAd);
        }

        /**
         * Binds the ad into a 300dp layout the same way as fillAdView100dp, except that the media
         * view is shown and registered, the 300dp call-to-action id is used, and the body is shown
         * when present and hidden when absent whatever the rating. nativeAd is read without a null
         * check, so it must be non-null; appinstallOptions is not read.
         */
        public final void fillAdView300dp(NativeAd nativeAd, NativeAdView adView, NativeAdOptions appinstallOptions) {

                MediaView mediaView = adView.findViewById(R.id.appinstall_media);
                if(mediaView != null){
                        mediaView.setVisibility(View.VISIBLE);
                        // Registering the media view lets the ad's main image or video render in
                        // it.
                        adView.setMediaView(mediaView);
                }

                ImageView imgIconStore = adView.findViewById(R.id.img_icon_store);
                TextView tvAdBody = adView.findViewById(R.id.admob_ad_body);

                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action_300dp));
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
                adView.setStoreView(adView.findViewById(R.id.appinstall_store));

                Bundle bundle = nativeAd.getExtras();
                if (bundle.containsKey("social_context")) {
                        String socialContext = bundle.getString("social_context");
                        if (adView.findViewById(R.id.native_ad_social_context) != null) {
                                ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(socialContext);
                        }
                }
                LinearLayout mainView = (LinearLayout) adView.findViewById(R.id.mainView);

                AppCompatTextView headlineView = (AppCompatTextView)adView.getHeadlineView();

                // Returns before setNativeAd, leaving the view unbound, when the layout has no
                // headline view.
                if(headlineView == null){
                        return;
                }

                headlineView.setText(nativeAd.getHeadline());

                TextView callToActionView = (TextView)adView.getCallToActionView();

                if (nativeAd.getCallToAction() == null) {
                        callToActionView.setVisibility(View.INVISIBLE);
                } else {
                        callToActionView.setVisibility(View.VISIBLE);
                        callToActionView.setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                } else {
                        ((ImageView)adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                }

                TextView storeView = (TextView)adView.getStoreView();

                String storeName;

                if (storeView != null) {
                        // Same store or advertiser choice as in fillAdView100dp.
                        if (nativeAd.getStore() == null) {
                                storeName = nativeAd.getAdvertiser();
                        } else {
                                storeName = nativeAd.getStore();
                        }

                        if (StringUtils.isEmpty(storeName)) {
                                storeView.setVisibility(View.GONE);
                                if(imgIconStore != null){
                                        imgIconStore.setVisibility(View.GONE);
                                }
                        }else{
                                if(imgIconStore != null){
                                        if(nativeAd.getStore() == null && nativeAd.getAdvertiser() != null){
                                                imgIconStore.setImageResource(R.drawable.advanced_icon_website);
                                                imgIconStore.setVisibility(View.VISIBLE);
                                        }
                                }
                                storeView.setVisibility(View.VISIBLE);
                                storeView.setText(storeName);
                        }
                }

                CustomRatingBar ratingBar = (CustomRatingBar)adView.getStarRatingView();

                if (ratingBar != null) {
                        if(nativeAd.getStarRating() == null){
                                ratingBar.setVisibility(View.GONE);
                        }else{
                                float starScore = nativeAd.getStarRating().floatValue();
                                // 0 or less shows five stars, as in the 100dp version.
                                if(starScore > 0){
                                        ratingBar.setRating(starScore);

                                }else{
                                        ratingBar.setRating(5);
                                }
                                ratingBar.setVisibility(View.VISIBLE);
                        }
                }

                // Body visibility depends only on the body here, not on the rating.
                String body = nativeAd.getBody();
                if(tvAdBody != null){
                        if(body != null){
                                tvAdBody.setText(body);
                                tvAdBody.setVisibility(View.VISIBLE);
                        }else{
                                tvAdBody.setVisibility(View.GONE);
                        }
                }
                adView.setNativeAd(nativeAd);
        }

        /**
         * Returns the caller's view, or a new unattached 300dp layout when it is null; the
         * inflated view has no parent until a caller adds it.
         */
        public final NativeAdView ensureAdView(Activity activity, NativeAdView adView){
                NativeAdView view = adView;
                if (adView == null) {
                        Logger2.logError("AdMobAdvanced", "nativeAdView != null Inflate Layout");
                        view = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.admob_ad_app_install_300dp, null);
                }

                return view;
        }
}
