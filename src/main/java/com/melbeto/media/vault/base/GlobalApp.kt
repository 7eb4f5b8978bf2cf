/*
 * Sets up process-wide state when the app starts. The constructor publishes the instance; onCreate
 * then fills the static context and configures preferences, toasts, logging, the SQLCipher native
 * libraries, ad unit ids, the shared inflater, the Audience Network and AdMob SDKs, analytics and
 * Crashlytics. App-open ads run through the AppOpenAdsUtils singleton, hooked into both activity
 * callbacks and the process lifecycle, and its load events are reported through trackAction.
 * Reading appContext before onCreate assigns context throws, because the lateinit field is still
 * unset.
 */
package com.melbeto.media.vault.base

import adcallback.AppOpenAdListener
import adloader.AdsLoaderFactory
import ad.admob.AdMobInitializer
import ad.admob.ToastUtils
import ads.AdUnitIds
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.ProcessLifecycleOwner
import bazooka.admob.AppOpenAdsUtils
import com.bazooka.firebasetrackerlib.TrackActions
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import layout.InflaterHolder
import net.sqlcipher.database.SQLiteDatabase
import tracking.AnalyticsTracker
import util.Logger2
import utils.PreferenceStore

@HiltAndroidApp
class GlobalApp : Hilt_GlobalApp() {
    var currentActivity: Activity? = null

    init {
        // Runs in the constructor, so instance is usable before onCreate, unlike context and
        // appContext.
        instance = this
    }

    fun trackAction(action: TrackActions) {
        // Sends the action with no extra parameters through the tracker bound to this application.
        AnalyticsTracker.of(this).track(action, null)
    }

    override fun onCreate() {
        super.onCreate()

        // Must come first: the next calls read appContext, whose getter returns this field.
        context = applicationContext
        PreferenceStore.init(appContext)
        ToastUtils.context = appContext
        Logger2.enabled = true
        // The database can be opened first by AppLockService in a fresh process, so the SQLCipher
        // libraries are loaded here, before any screen or service runs.
        SQLiteDatabase.loadLibs(this)

        AdUnitIds.loadAdIds(this)

        InflaterHolder.inflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Starts Audience Network only if it is not yet initialised in this process;
        // AdsLoaderFactory receives the init callback.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds.buildInitSettings(this)
                .withInitListener(AdsLoaderFactory())
                .initialize()
            Logger2.log("FacebookAdConfig", "Facebook SDK initializing...")
        } else {
            Logger2.log("FacebookAdConfig", "Facebook SDK Initialized")
        }

        // The returned tracker is discarded; only the call with appContext matters here.
        AnalyticsTracker.of(appContext)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        AdMobInitializer.initializeAds(applicationContext)
        // Read after loadAdIds above, so the id comes from the loaded values.
        val openAdId = AdUnitIds.adMobOpenAds
        val appOpenAdsUtils = AppOpenAdsUtils.getInstance()
        appOpenAdsUtils.application = this
        registerActivityLifecycleCallbacks(appOpenAdsUtils)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenAdsUtils)
        appOpenAdsUtils.adUnitId = openAdId
        // Each stage of preloading the app-open ad maps to one TrackActions event.
        AppOpenAdsUtils.getInstance().adLoadListener = object : AppOpenAdListener {
            override fun onAdLoaded() {
                // On app open ad preloaded
                trackAction(TrackActions.AOA_LOADED_SUCCESS)
            }

            override fun onStartLoad() {
                // Start preload open ad
                trackAction(TrackActions.AOA_START_LOAD)
            }

            override fun onAdLoadFailed() {
                // On app open ad preload failed
                trackAction(TrackActions.AOA_LOADED_FAILED)
            }
        }

    }

    companion object {
        /**
         * Both fields hold the Application, which lives as long as the process, so the leak lint
         * warning is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var instance: GlobalApp

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        @JvmStatic
        val appContext: Context
            get() = context
    }
}
