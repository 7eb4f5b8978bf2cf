/*
 * Runs the launch screen. It sets ad timers and billing, then shows a ready app-open ad through
 * SplashAdListener or, after 3 seconds, moves on according to the remote-config flags.
 * checkFirebase resets those flags, starts a remote-config fetch handled by
 * RemoteConfigFetchListener and keeps exactly one SplashTimeoutTask pending. loadAdInfoFromCache
 * builds the ad setup from cached Advertisement JSON or a default, resolves a country code and may
 * look it up through CountryCallback. The activity finishes only after both navigateToMain and
 * initLoadAd have run: whichever runs second calls finish().
 */
package com.melbeto.media.vault.ui.activities

import app.ads.AdManager
import ads.AdConfigManager
import ads.AdUnitIds
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import bazooka.admob.AppOpenAdsUtils
import callbacks.RemoteConfigFetchListener
import callbacks.SplashTimeoutTask
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseActivity
import com.bazooka.firebasetrackerlib.TrackActions
import com.bazooka.networklibs.core.model.Advertisement
import com.bazooka.networklibs.core.model.Country
import com.bazooka.networklibs.core.network.RestClient
import com.jalberia.libIab.BillingIapService
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import ad.admob.setSize
import app.databinding.SplashBindingBase
import network.Call
import network.Callback
import net.jalvovia.Response
import parser.AdvertisementParser
import app.ui.listeners.PurchaseQueryListener
import app.ui.listeners.SplashAdListener
import app.ui.listeners.SplashQueryErrorListener
import app.utils.ImageLoader
import app.task.ResetPatternTask
import ad.timer.AdTimer
import timing.CacheDurations
import timing.TimedEvent
import tracking.AnalyticsTracker
import util.Logger2 as Logger
import utils.MainThreadHandler
import utils.PreferenceStore
import utils.StringUtils
import java.util.Locale

@SuppressLint("CustomSplashScreen") class SplashActivity : BaseActivity<SplashBindingBase>() {

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun checkFirebase(splashActivity: SplashActivity) {
            Logger.info("SplashActivity", ">> start checkFirebase")
            splashActivity.configFetched = false
            splashActivity.configTimedOut = false

            val configClient = splashActivity.remoteConfig?.run {
                // The defaults apply until a fetch succeeds. The full-ad timer default of 30000
                // matches the fallback initViews uses for RELOAD_TIMER_SHOW_FULL_AD.
                val defaults = hashMapOf<String, Any>(
                    "DOCUMENT_TIMER_SHOW_FULL" to 30000,
                    "DOCUMENT_TIMER_OPEN_AD" to AppOpenAdsUtils.timeBetweenShowAd,
                    "DOCUMENT_REQUEST_CHECK_UPDATE_APP" to 1,
                    "DOCUMENT_REQUEST_NAVIGATE_AD" to "",
                    "DOCUMENT_AD_HOUSE" to ""
                )
                // fetch receives this value as its minimum fetch interval, so a config fetched
                // within that window is served from cache.
                CacheDurations.duration = 3600
                val settings = FirebaseRemoteConfigSettings.Builder().build()
                remoteConfigClient.setConfigSettingsAsync(settings)
                remoteConfigClient.setDefaultsAsync(defaults)
                remoteConfigClient
            }

            if (configClient != null) {
                // A complete listener, so that a failed fetch moves the splash on as well.
                configClient.fetch(CacheDurations.duration.toLong())
                    .addOnCompleteListener(splashActivity, RemoteConfigFetchListener(splashActivity, configClient))
            }

            // Replace any pending timeout callback with a new one
            splashActivity.timeoutHelper?.let {
                // Any runnable still posted on the old handler is removed before the new one is
                // posted, so repeated calls never leave two timeout tasks pending.
                val callBack = SplashTimeoutTask(splashActivity)
                if (it.handler != null || it.runnable != null) {
                    Logger.debug("TimeoutUtils", "Remove CallBack")
                    val handler = it.handler
                    if (handler != null) {
                        val runnable = it.runnable
                        if (runnable != null) {
                            handler.removeCallbacks(runnable)
                        }
                    }
                    it.handler = null
                    it.runnable = null
                }
                it.runnable = callBack
                // Handler() takes the calling thread's looper, so checkFirebase must run on a
                // thread that has one, such as the main thread.
                val handler = Handler()
                it.handler = handler
                handler.postDelayed(callBack, it.delayMillis)
            }
        }
    }

    /**
     * Read from REMOVE_ADS only when isAdsDisabled() is true; otherwise it stays false. Either way
     * it is handed to AppOpenAdsUtils.
     */
    var removeAds = false
    var adInitialized = false
    var timeoutHelper: TimedEvent? = null
    var remoteConfig: AnalyticsTracker? = null
    /**
     * navigated and adInitialized together decide when the screen finishes. navigateToMain and
     * initLoadAd each set their own flag and call finish() only if the other flag is already true.
     */
    var navigated = false
    var configFetched = false
    var configTimedOut = false
    var isFinished = false


    override fun getLayoutResId() = R.layout.activity_splash

    override fun resizeViews() {
        binding.ivSplash.setSize(308, 450)
    }

    override fun initViews() {
        ImageLoader.loadImage(this, binding.ivSplash, R.drawable.img_splash)

        if (isAdsDisabled()) {
            removeAds = PreferenceStore.getBoolean("REMOVE_ADS", false)
        }
        timeoutHelper = TimedEvent(0)
        remoteConfig = AnalyticsTracker.getInstance(this)

        if (PreferenceStore.preferences == null) {
            PreferenceStore.init(PreferenceStore.context)
        }
        AdTimer.getInstance().timeoutMillis =
            PreferenceStore.preferences!!.getInt("RELOAD_TIMER_SHOW_FULL_AD", 30000)

        if (PreferenceStore.preferences == null) {
            PreferenceStore.init(PreferenceStore.context)
        }
        // Falls back to the library's current interval when no value was stored, so an unset
        // preference leaves it unchanged.
        AppOpenAdsUtils.timeBetweenShowAd = PreferenceStore.preferences!!.getInt(
            "BETWEEN_SHOW_OPEN_AD",
            AppOpenAdsUtils.timeBetweenShowAd
        )
        AppOpenAdsUtils.getInstance().removeAds = removeAds

        BillingIapService.getInstance().run {
            attach(this@SplashActivity)
            debugMode = false
            errorListener = SplashQueryErrorListener(this@SplashActivity)
            purchaseListener = PurchaseQueryListener(this@SplashActivity)
            stateListener = ResetPatternTask(this)
            startConnection()
        }

        if (!isAdsDisabled()) {
            AppOpenAdsUtils.getInstance().run {
                // The ad is shown only if it is both loaded and available. SplashAdListener
                // receives the first-launch flag, read before the show, to choose the next screen.
                if (isLoaded() && isAvailable()) {
                    trackActivityEvent(TrackActions.AOA_LOAD_IN_SPLASH)
                    Logger.info("SplashActivity", "showOpenAdAndNextScreen() >>>")
                    val first = PreferenceStore.getBoolean("SHARF_FIRST_OPEN_APP", true)
                    AppOpenAdsUtils.getInstance().listener = SplashAdListener(this@SplashActivity, first)
                    AppOpenAdsUtils.getInstance().show()
                } else {
                    val first = PreferenceStore.getBoolean("SHARF_FIRST_OPEN_APP", true)
                    MainThreadHandler.getInstance().postDelayed({
                        // After 3 seconds there are three outcomes. If the config was fetched,
                        // navigation follows the first-launch flag. If it timed out, the
                        // calculator opens with the ad-house dialog. If neither flag is set,
                        // nothing happens here.
                        if (!configFetched) {
                            if (configTimedOut) {
                                navigateToMain(true)
                            }
                            return@postDelayed
                        }
                        navigateWithDelay(false, first)
                    }, 3000L)
                }
            }
        } else {
            val first = PreferenceStore.getBoolean("SHARF_FIRST_OPEN_APP", true)
            MainThreadHandler.getInstance().postDelayed({
                if (!configFetched) {
                    if (configTimedOut) {
                        navigateToMain(true)
                    }
                    return@postDelayed
                }
                // Passing true means navigateWithDelay opens the calculator with
                // navigateToMain(false), so no ad-house dialog appears when ads are disabled. The
                // path with ads enabled passes false and gets true.
                navigateWithDelay(true, first)
            }, 3000L)
        }

    }

    override fun initListeners() {
    }

    override fun onBackPressed() {
        // Intentionally empty
    }

    fun getCacheLocale(): String {
        return PreferenceStore.getString("CACHE_LOCALE_APP", "")
    }

    fun fetchCountryAndLoadAd(advertisement: Advertisement) {
        if (isAdsDisabled()) {
            return
        }
        // The ad is cached at once with the locale already known. The network lookup that follows
        // may overwrite both the cached locale and the cached ad when its answer arrives.
        val currentIso = getCurrentLocale()
        applyCountryFilter(currentIso, advertisement)
        cacheNavigateAd(currentIso, advertisement)
        Logger.info("SplashActivity", "Start get locale ...")
        val service = RestClient.getInstance().service
        val url = "http://ip-api.com/json"
        val call = service.getIpApiLocale(url)
        call.enqueue(CountryCallback(advertisement,this))
    }

    fun getCurrentLocale(): String {
        // A cached CACHE_LOCALE_APP value wins over the device country. For example, with nothing
        // cached and an en_US device locale, the result is "US".
        val defaultIso = Locale.getDefault().country
        return PreferenceStore.getString("CACHE_LOCALE_APP", defaultIso)
    }

    fun initLoadAd(advertisement: Advertisement) {
        if (!isAdsDisabled()) {
            Logger.info("SplashActivity", "initLoadAd()")
            AdConfigManager.getInstance().initAds(this@SplashActivity)
            AdConfigManager.getInstance().setAdInfo(advertisement)
            AdConfigManager.getInstance().initAndPreloadNetwork(this@SplashActivity,null)
        }
        // Set even when ads are disabled, so navigation can still finish the splash.
        adInitialized = true
        if (navigated) {
            Logger.info("SplashActivity", "Finish when init Ad()")
            finish()
        }
    }

    fun loadAdInfoFromCache() {
        Logger.info("SplashActivity", "loadAdInfoFromCache")
        // CACHE_NAVIGATE_APP is written by cacheNavigateAd, so a run that cached an ad reuses it
        // on the next launch.
        val cachedAdvertisementJson = PreferenceStore.getString("CACHE_NAVIGATE_APP", "")
        if (StringUtils.isEmpty(cachedAdvertisementJson)) {
            // No cache: a default Advertisement is used. Its locale fills in only when no country
            // code is cached, and a network lookup runs only when there is no cached code and a
            // network is present.
            val advertisement: Advertisement = AdUnitIds.createDefaultAdvertisement()
            var isoLocale = getCacheLocale()
            if (StringUtils.isEmpty(isoLocale)) {
                isoLocale = advertisement.getLocal()
            }
            applyCountryFilter(isoLocale, advertisement)
            initLoadAd(advertisement)
            val cachedLocale = getCacheLocale()
            if (StringUtils.isEmpty(cachedLocale)) {
                if (StringUtils.isNetworkAvailable(this)) {
                    fetchCountryAndLoadAd(advertisement)
                }
            }
        } else {
            Logger.debug("SplashActivity", "LOAD [NAVIGATE AD] FROM CACHED")
            val advertisement: Advertisement? = AdvertisementParser.parse(cachedAdvertisementJson)
            // If the cached JSON parses to null, no ad is initialised here and adInitialized stays
            // false.
            advertisement?.let { ad ->
                initLoadAd(ad)
                // The locale stored inside the cached ad comes first, then the cached country
                // code. If both are empty, the country is looked up online, or, when offline,
                // getCurrentLocale is used.
                var isoLocale = ad.getLocal()
                if (StringUtils.isEmpty(isoLocale)) {
                    isoLocale = getCacheLocale()
                }
                if (StringUtils.isEmpty(isoLocale)) {
                    if (StringUtils.isNetworkAvailable(this)) {
                        fetchCountryAndLoadAd(ad)
                    } else {
                        applyCountryFilter(getCurrentLocale(), ad)
                    }
                } else {
                    Logger.debug("SplashActivity", "LOCALE ISO CACHED: $isoLocale")
                    applyCountryFilter(isoLocale, ad)
                }
            }
        }
    }

    fun navigateToMain(isUseAdHouse: Boolean) {
        navigated = true
        val intent = Intent(this, CalculatorActivity::class.java)
        intent.putExtra("BUNDLE_KEY_IS_SHOW_FULL_DIALOG_AD_HOUSE", isUseAdHouse)
        // The activity starts only when the intent resolves to a component in this app's own
        // package.
        if (intent.resolveActivity(packageManager)?.packageName == packageName) {
            startActivity(intent)
        }
        if (adInitialized) {
            finish()
        }
    }

    fun navigateWithDelay(isUseAdHouse: Boolean, first: Boolean) {
        // On first launch the question screen opens after 1.5 seconds without setting navigated,
        // so this splash stays open. Otherwise isUseAdHouse is inverted before being passed on.
        if (first) {
            MainThreadHandler.getInstance().postDelayed({
                startActivity(Intent(this, RemindQuestionActivity::class.java))
            }, 1500L)
        } else {
            navigateToMain(!isUseAdHouse)
        }
    }

    fun applyCountryFilter(countryCode: String, advertisement: Advertisement?) {
        // The country list is always empty, so no filtering takes place
        val list = ""
        if (advertisement != null) {
            StringUtils.isEmpty(list)
        }
        val manager = AdConfigManager.getInstance()
        Logger.info(
            "AdCommonConfigs",
            "Current Country: $countryCode; listCountry: $list"
        )
        if (!StringUtils.isEmpty(list)) {
            var countries: Array<String>? = null
            if (!TextUtils.isEmpty(list)) {
                countries = list.split(",").toTypedArray()
            }
            if (!StringUtils.isEmpty(countryCode) && countries != null && countries.isNotEmpty()) {
                for (country in countries) {
                    if (country == countryCode) {
                        break
                    }
                }
            }
        }
    }

    fun cacheNavigateAd(isoLocale: String, advertisement: Advertisement) {
        if (isAdsDisabled()) {
            return
        }
        // An Advertisement already held by AdManager takes precedence over the argument. The
        // chosen ad is stamped with the locale, stored back in AdManager and saved as JSON for
        // loadAdInfoFromCache.
        var currentAdvertisement: Advertisement = advertisement
        val cachedAdvertisement = AdManager.getInstance().currentAdvertisement
        if (cachedAdvertisement != null) {
            currentAdvertisement = cachedAdvertisement
        }
        currentAdvertisement.setLocal(isoLocale)
        AdManager.getInstance().currentAdvertisement = currentAdvertisement
        val advertisementJson = Gson().toJson(currentAdvertisement)
        PreferenceStore.putString("CACHE_NAVIGATE_APP", advertisementJson)
    }

    override fun onDestroy() {
        // Clears the listener so the app-open ad singleton no longer calls into this destroyed
        // activity.
        AppOpenAdsUtils.getInstance().listener = null
        super.onDestroy()
    }


    /**
     * Receives the result of the IP-based country lookup started in fetchCountryAndLoadAd. Both
     * outcomes end by caching the ad with some locale, unless the advertisement is null.
     */
    class CountryCallback(private val advertisement: Advertisement?, private val activity: SplashActivity):Callback<Country> {
        /**
         * On failure the cached or device country is used, and CACHE_LOCALE_APP is left unchanged.
         */
        override fun onFailure(t: Throwable) {
            Logger.warn("SplashActivity", "start getCurrentCountryISO > onFailure: ")
            advertisement?.let {
                val currentLocale = activity.getCurrentLocale()
                activity.cacheNavigateAd(currentLocale, it)
                activity.applyCountryFilter(currentLocale, it)
            }
        }

        override fun onResponse(response: Response<Country>?, call: Call?) {
            // A response with no body does nothing. An empty country code falls back to
            // getCurrentLocale and is not cached; a non-empty one is saved as CACHE_LOCALE_APP, so
            // later launches skip the lookup.
            val country = response?.body
            if (country != null) {
                Logger.debug("SplashActivity", "COUNTRY CODE: " + country.countryCode)
                advertisement?.let {
                    var isoLocale = country.countryCode
                    if (StringUtils.isEmpty(isoLocale)) {
                        isoLocale = activity.getCurrentLocale()
                    } else {
                        PreferenceStore.putString("CACHE_LOCALE_APP", isoLocale)
                    }
                    Logger.debug("SplashActivity", "start getCurrentCountryISO > LOCALE = $isoLocale")
                    activity.applyCountryFilter(isoLocale, it)
                    activity.cacheNavigateAd(isoLocale, it)
                }
            }
        }

    }

}
