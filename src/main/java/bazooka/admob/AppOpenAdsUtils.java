package bazooka.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adcallback.AdCallbackBase;
import adcallback.AppOpenAdListener;
import ads.AdConfigManager;
import util.Logger2;

/**
 * The app-open ad. It follows the activities to know which one is in front and the process
 * lifecycle to know when the app comes to the foreground: there it shows the preloaded ad when one
 * is fresh and the last one was shown at least timeBetweenShowAd ms ago, and otherwise loads one.
 * With ads removed nothing is loaded or shown.
 */
public class AppOpenAdsUtils implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    private static final String TAG = "AppOpenAdsUtils";
    /** A loaded ad older than this (4 hours) is not shown. */
    private static final long AD_EXPIRY_MILLIS = 4L * 3600 * 1000;

    /** Least time between two shown app-open ads, in ms. */
    public static int timeBetweenShowAd = 30 * 1000;

    public static AppOpenAdsUtils instance;

    public static AppOpenAdsUtils getInstance() {
        if (instance == null) {
            instance = new AppOpenAdsUtils();
        }
        return instance;
    }

    public Application application;
    public String adUnitId = "";
    public AppOpenAdListener adLoadListener;
    public AdCallbackBase listener;
    public Object callback;
    /** When the held ad was loaded; 0 drops it. */
    public long cacheTime = 0L;
    public boolean removeAds = false;

    public AppOpenAd appOpenAd;
    public boolean loading = false;
    public boolean showing = false;
    public long lastShowTime = 0L;
    public Activity currentActivity;

    public boolean isLoaded() {
        return appOpenAd != null;
    }

    public boolean isAvailable() {
        return isLoaded() && System.currentTimeMillis() - cacheTime < AD_EXPIRY_MILLIS;
    }

    private boolean isAdsRemoved() {
        return removeAds || AdConfigManager.getInstance().isRemoveAds();
    }

    /** Starts loading an ad unless one is held, loading, or ads are removed. */
    public void fetchAd() {
        if (isAdsRemoved() || application == null || loading || isAvailable()) {
            return;
        }
        loading = true;
        Logger2.info(TAG, "fetchAd > " + adUnitId);
        if (adLoadListener != null) {
            adLoadListener.onStartLoad();
        }
        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                appOpenAd = ad;
                cacheTime = System.currentTimeMillis();
                Logger2.info(TAG, "onAdLoaded");
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loading = false;
                appOpenAd = null;
                Logger2.info(TAG, "onAdFailedToLoad > " + loadAdError.getMessage());
                if (adLoadListener != null) {
                    adLoadListener.onAdLoadFailed();
                }
            }
        });
    }

    /**
     * Shows the held ad over the activity in front. When it cannot be shown, listener hears
     * onAdsFailToShow at once; either way a new ad is loaded afterwards.
     */
    public void show() {
        if (showing) {
            return;
        }
        if (isAdsRemoved() || !isAvailable() || currentActivity == null) {
            Logger2.info(TAG, "show > no ad to show");
            if (listener != null) {
                listener.onAdsFailToShow();
            }
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                showing = false;
                if (listener != null) {
                    listener.onAdsClosed();
                }
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                showing = false;
                if (listener != null) {
                    listener.onAdsFailToShow();
                }
                fetchAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                lastShowTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onAdsShow();
                }
            }
        });
        showing = true;
        appOpenAd.show(currentActivity);
    }

    /** The app came to the foreground. */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_START || isAdsRemoved()) {
            return;
        }
        if (isAvailable() && currentActivity != null
                && System.currentTimeMillis() - lastShowTime >= timeBetweenShowAd) {
            show();
        } else {
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (!showing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (!showing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
