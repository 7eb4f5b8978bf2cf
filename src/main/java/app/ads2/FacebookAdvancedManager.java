/*
 * Keeps one shared manager that serves Facebook native ads into app layouts, either from a
 * preloaded stack or by loading a single ad. loadFacebookStack starts a NativeAdsManager and sets
 * facebookLoaded from its listener. reloadAds reads that flag: when the stack has ads, it posts a
 * main-thread task that binds the next one; otherwise it loads a NativeAd whose
 * NativeAdLoadCallback later posts an AdLoadedTask. Both paths end in fillAdView, which attaches
 * the ad layout to the container and registers it with the SDK. The single-ad path also starts a
 * stack when none exists and, if adMobPriority is set, schedules a five-second timeout check.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lansatix.AdSizeAdvanced;

import com.melbeto.media.vault.R;
import com.bazooka.networklibs.core.model.Advertisement;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;

import manager.FacebookTimeoutListener;

import util.Logger2;
import utils.MainThreadHandler;
import utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tracking.AnalyticsTracker;

public class FacebookAdvancedManager {

    /**
     * Created lazily by getInstance, so the fields below are shared by everything that obtains the
     * manager through it.
     */
    public static FacebookAdvancedManager instance = null;
    /**
     * Set by loadFacebookStack and cleared when a stack fails to load; reloadAds starts a new
     * stack whenever it is null.
     */
    public NativeAdsManager nativeAdsManager;

    /**
     * Ads handed out by reloadAds, keyed by the caller's keyName. A later ad under the same key
     * replaces the earlier one, and single ads are stored before they have finished loading.
     */
    public HashMap<String, NativeAd> nativeAds = new HashMap<>();
    public HashMap<String, NativeBannerAd> nativeBannerAds = new HashMap<>();

    /**
     * When true, each single-ad load in reloadAds schedules the five-second timeout check, and
     * that check sets it back to false once an ad has loaded.
     */
    public boolean adMobPriority = false;
    /**
     * Becomes true on the stack's onAdsLoaded and false on its onAdError. reloadAds combines it
     * with the unique ad count to decide whether to use the stack.
     */
    public boolean facebookLoaded = false;
    /**
     * The last index given to loadFacebookStack, passed to NativeAdsManager as its ad count and
     * reused when reloadAds starts a stack on its own.
     */
    public int stackIndex=2;
    public static FacebookAdvancedManager getInstance() {
        if (instance == null) {
            instance = new FacebookAdvancedManager();
            Logger2.warn(TAG, "Create new FacebookAdvanced");
        }
        return instance;
    }
    /**
     * Read by the timeout check in reloadAds, which casts it to FacebookTimeoutListener; while it
     * is null, a timeout is only logged.
     */
    public TimeoutListener timeoutListener ;

    public FacebookAdvancedManager() {
        nativeAds = new HashMap<>();
        nativeBannerAds = new HashMap<>();
        adMobPriority=false;
        timeoutListener = null ;
    }
    /**
     * Returns without calling callback when context is null or isNetworkAvailable reports false.
     * Each call replaces nativeAdsManager with a new one, and the listeners of older managers
     * still write facebookLoaded and nativeAdsManager when their results arrive.
     */
    public void loadFacebookStack(Context context, String fbKey,int index, StackLoadCallback callback) {
        if (context == null || !StringUtils.isNetworkAvailable(context)) {
            return;
        }
        stackIndex=index;
        Logger2.debug(TAG, ">>> STARTING > loadFacebookStack :" + fbKey +" > Index: "+ index);

        nativeAdsManager = new NativeAdsManager(context, fbKey,index);
        // The listener is set before loading, so a result that comes at once is not lost.
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                facebookLoaded = true;
                if (callback != null) {
                    callback.onLoaded();
                }
                Logger2.debug(TAG, ">>> loadFacebookStack : onAdsLoaded ");
            }

            @Override
            public void onAdError(AdError adError) {
                // Clearing the manager makes the next single-ad load in reloadAds start a fresh
                // stack.
                facebookLoaded = false;
                nativeAdsManager = null;
                if (callback != null) {
                    callback.onFailed();
                }
                Logger2.debug(TAG, ">>> loadFacebookStack : onAdError ");
            }
        });
        // MediaCacheFlag.ALL asks the SDK to cache all media of the loaded ads.
        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }
    /**
     * Shows one native ad in adContainer and reports through callback, which must be non-null on
     * the stack path. That path reports success as soon as the bind is posted, before any views
     * are filled and even if host finishes in the meantime. The single-ad path reports when the
     * SDK answers.
     */
    public void reloadAds(
            final Activity host,
            final String pid,
            final LinearLayout adContainer,
            final RelativeLayout nativeAdContainer,
            final AdSizeAdvanced adSizeAdvanced,
            final ReloadCallback callback,
            final Object adUtils,
            final String keyName
    ) {
        Logger2.debug(TAG, "reloadAds: 72 >" + System.currentTimeMillis());
        // The stack is used only after it has loaded and while it still reports unique ads;
        // otherwise the method falls through to a single-ad load.
        if (facebookLoaded && nativeAdsManager != null && nativeAdsManager.getUniqueNativeAdCount() != 0) {
            Logger2.info(TAG, ">>> FACEBOOK LOAD FIRST <<< ");

            // The ad is taken before posting, so the ad stored under keyName below is the same one
            // the task binds.
            final NativeAd nativeAd = nativeAdsManager.nextNativeAd();
            MainThreadHandler.getInstance().post(new MainThreadHandler.Task() {
                @Override
                public void execute() {
                    if (host != null && !host.isFinishing()) {
                        Logger2.info(TAG, "FB LOAD FIRST > fill & show Ads " + System.currentTimeMillis());

                        LayoutInflater inflater = LayoutInflater.from(host);
                        RelativeLayout innerNativeAdContainer = nativeAdContainer;
                        // A caller-supplied layout is bound as is in either branch; only the
                        // layout inflated when none is given differs. attachToRoot is false
                        // because fillAdView attaches the view after clearing adContainer.
                        if (adSizeAdvanced == AdSizeAdvanced.HEIGHT_300DP) {
                            innerNativeAdContainer = nativeAdContainer == null ?
                                    (RelativeLayout) inflater.inflate(R.layout.facebook_advanced_layout_300dp, adContainer, false)
                                    : nativeAdContainer;
                            try {
                                fillAdView(
                                        FacebookAdvancedManager.this,
                                        host,
                                        nativeAd,
                                        adSizeAdvanced,
                                        innerNativeAdContainer,
                                        adContainer);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AnalyticsTracker.logError(host != null ? host.getClass().getSimpleName() : "Activity: ", ex.getMessage());
                            }

                        } else {
                            if (innerNativeAdContainer == null) {
                                innerNativeAdContainer = (RelativeLayout) inflater.inflate(R.layout.facebook_advanced_layout_native, adContainer, false);
                            }
                            try {
                                fillAdView(
                                        FacebookAdvancedManager.this,
                                        host,
                                        nativeAd,
                                        adSizeAdvanced,
                                        innerNativeAdContainer,
                                        adContainer);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AnalyticsTracker.logError(host != null ? host.getClass().getSimpleName() : "Activity: ", ex.getMessage());
                            }

                        }

                    }
                }
            });
            callback.onSuccess();
            if (keyName != null && keyName.length() > 0) {
                nativeAds.put(keyName, nativeAd);
            }
            // Returning here skips the single-ad load, the stack restart and the timeout check.
            return;
        }
        // The listener keeps this NativeAd, so AdLoadedTask binds only if the SDK reports this
        // same object as loaded.
        NativeAd nativeAd = new NativeAd(host, pid);
        NativeAdLoadCallback adLoadCallback = new NativeAdLoadCallback(
                this,
                callback,
                host,
                nativeAd,
                nativeAdContainer,
                adSizeAdvanced,
                adContainer
        );
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adLoadCallback).build());
        if (keyName != null && keyName.length() > 0) {
            nativeAds.put(keyName, nativeAd);
            Logger2.debug(TAG, "Add keyManager = " + keyName + " nativeAdHashMap.size = " + nativeAds.size());
        }

        // A single-ad load also restarts a missing stack, using pid as the placement and the last
        // stackIndex, with no callback.
        if(nativeAdsManager == null) {
            loadFacebookStack(host, pid, stackIndex, null);
        }

        // Once 5000 ms have passed, if neither this ad nor the stack has loaded, AdMob is switched
        // on in the current advertisement and the timeout is logged. Otherwise AdMob priority is
        // turned off.
        if (adMobPriority) {
            MainThreadHandler handler = MainThreadHandler.getInstance();
            MainThreadHandler.Task facebookLoadTimeout = new MainThreadHandler.Task() {
                @Override
                public void execute() {
                    // After a timeout, adMobPriority stays true, so every later single-ad load
                    // schedules this check again.
                    if (!nativeAd.isAdLoaded() && !facebookLoaded) {
                        if (timeoutListener != null) {
                            // AdManager sets a FacebookTimeoutListener, so this cast holds.
                            Advertisement advertisement = ((FacebookTimeoutListener) timeoutListener).adManager.currentAdvertisement;
                            if (advertisement != null) {
                                advertisement.setAdMob(true);
                            }
                            Logger2.warn("AdManager", "Facebook is TIMEOUT, set AdMob is FIRST PRIORITY");
                        }
                        Logger2.warn(TAG,"Facebook time out");

                    } else {
                        adMobPriority = false;
                    }
                }
            };
            handler.postDelayed(facebookLoadTimeout, 5000L);
        }
    }

    /**
     * Binds nativeAd to the views inside nativeAdContainer and shows it in adContainer; it does
     * nothing when nativeAdContainer is null. The layout must contain the icon, title, social
     * context, body, call-to-action and sponsored-label ids, because those views are used without
     * null checks. The AdChoices slot and the media view are optional.
     */
    public static void fillAdView(FacebookAdvancedManager self, Activity activity, NativeAd nativeAd, AdSizeAdvanced adSizeAdvanced, RelativeLayout nativeAdContainer, LinearLayout adContainer) {

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon;
        TextView nativeAdTitle;
        MediaView nativeAdMedia;
        TextView nativeAdSocialContext;
        TextView nativeAdBody;
        Button nativeAdCallToAction;
        TextView sponsoredLabel;

        if (nativeAdContainer != null) {
            // Unregister last ad
            nativeAd.unregisterView();

            // Clear out previous Facebook native ad views if they exist
            adContainer.removeAllViews();
            // Add the Ad view into the ad container.
            try {
                // addView throws IllegalStateException when the layout still has a parent from an
                // earlier bind in another container. The catch detaches it from that parent and
                // adds it again; a parent that was adContainer itself is already cleared by
                // removeAllViews.
                adContainer.addView(nativeAdContainer);
            } catch (IllegalStateException exp) {
                ViewParent parent = nativeAdContainer.getParent();
                if (parent != null) {
                    Logger2.debug(TAG, "FACEBOOK: Fill Data: has Parent ");

                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(nativeAdContainer);
                    adContainer.addView(nativeAdContainer);
                }
            }
            // The AdChoices icon is added only for layouts that have this slot. The slot is cast
            // to LinearLayout and the native_ad_container view to NativeAdLayout, and the slot is
            // emptied first so that repeated binds keep a single icon.
            if (nativeAdContainer.findViewById(R.id.ad_choices_container) != null) {
                LinearLayout adChoicesContainer = (LinearLayout) nativeAdContainer.findViewById(R.id.ad_choices_container);
                NativeAdLayout nativeAdLayout = (NativeAdLayout) nativeAdContainer.findViewById(R.id.native_ad_container);
                AdOptionsView adOptionsView = new AdOptionsView(activity,
                        nativeAd,
                        nativeAdLayout);
                adOptionsView.setSingleIcon(true);
                adOptionsView.setIconColor(StringUtils.getColor(activity, R.color.color_text_sponsored_facebook));
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
            }
            nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
            nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
            if (nativeAdContainer.findViewById(R.id.native_ad_media) != null) {
                nativeAdMedia = nativeAdContainer.findViewById(R.id.native_ad_media);
            } else {
                nativeAdMedia = null;
            }
            // A layout without a media view gets one created in code. It goes into
            // linear_root_media after that holder is cleared, or is appended to the ad layout when
            // the holder is missing.
            if (nativeAdMedia == null) {
                Logger2.debug(TAG, ">>>>>> nativeAdMedia is NULL");
                nativeAdMedia = new MediaView(activity);
                int mediaHeight = (int) StringUtils.dpToPx(140, activity);
                nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mediaHeight));
                nativeAdMedia.setId(R.id.native_ad_media);
                nativeAdMedia.setGravity(Gravity.CENTER);
                if (nativeAdContainer.findViewById(R.id.linear_root_media) != null) {
                    LinearLayout linearRootMedia = (LinearLayout) nativeAdContainer.findViewById(R.id.linear_root_media);
                    linearRootMedia.removeAllViews();
                    linearRootMedia.addView(nativeAdMedia);
                } else {
                    nativeAdContainer.addView(nativeAdMedia);
                }
            }
            // The height is forced to 140 dp for inflated and newly created media views alike.
            nativeAdMedia.getLayoutParams().height = (int) StringUtils.dpToPx(140, activity);
            nativeAdMedia.setVisibility(View.VISIBLE);
            nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
            nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
            nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);
            sponsoredLabel = nativeAdContainer.findViewById(R.id.sponsored_label);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Register the CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            // Only the call-to-action button is registered as clickable; the container, media and
            // icon views go in as the SDK's own arguments.
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(
                    nativeAdContainer,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews
            );

            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
            Logger2.debug(TAG, "Fill Data: DONE");
        }
    }

    private static final String TAG = "FacebookAdvanced";



}
