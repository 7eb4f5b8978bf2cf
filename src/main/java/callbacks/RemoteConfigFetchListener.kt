package callbacks

import ad.timer.AdTimer
import bazooka.admob.AppOpenAdsUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.melbeto.media.vault.ui.activities.SplashActivity
import parser.AdvertisementParser
import remote.RemoteConfigHelper
import util.Logger2
import utils.PreferenceStore
import utils.StringUtils

/**
 * The splash's remote-config completion: it marks the fetch as done, keeps the timers the config
 * changes and starts the ad set-up from the navigate-ad JSON or, failing that, from the cache.
 */
class RemoteConfigFetchListener(
    private val activity: SplashActivity,
    private val remoteConfig: RemoteConfigHelper
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        // A fetch that ends after the timeout gave up on it is ignored.
        if (activity.isFinished) {
            return
        }
        activity.configFetched = true
        remoteConfig.activate()
        if (!task.isSuccessful) {
            Logger2.debug("SplashActivity", "Task UNSUCCESSFUL: ")
            activity.loadAdInfoFromCache()
            return
        }
        Logger2.debug("SplashActivity", "Get FIREBASE success")
        val navigateAdJson = remoteConfig.getString("DOCUMENT_REQUEST_NAVIGATE_AD")
        val fullAdTimer = remoteConfig.getNumber("DOCUMENT_TIMER_SHOW_FULL").toInt()
        val openAdTimer = remoteConfig.getNumber("DOCUMENT_TIMER_OPEN_AD").toInt()
        Logger2.info("SplashActivity", "JSON Navigate Ad: $navigateAdJson")
        // 0 or the built-in 30000 ms leave the previous timer in effect.
        if (fullAdTimer != 30000 && fullAdTimer != 0) {
            AdTimer.getInstance().timeoutMillis = fullAdTimer
            PreferenceStore.preferences.edit().putInt("RELOAD_TIMER_SHOW_FULL_AD", fullAdTimer).commit()
        }
        if (openAdTimer != AppOpenAdsUtils.timeBetweenOpenAds && openAdTimer != 0) {
            AppOpenAdsUtils.timeBetweenOpenAds = openAdTimer
            PreferenceStore.preferences.edit().putInt("BETWEEN_SHOW_OPEN_AD", openAdTimer).commit()
        }
        // The raw JSON is cached before it is parsed, so the cache keeps it even when parsing fails.
        val advertisement = if (StringUtils.isEmpty(navigateAdJson)) null else {
            PreferenceStore.putString("CACHE_NAVIGATE_APP", navigateAdJson)
            AdvertisementParser.parse(navigateAdJson)
        }
        if (advertisement != null) {
            activity.initLoadAd(advertisement)
            activity.fetchCountryAndLoadAd(advertisement)
        } else {
            activity.loadAdInfoFromCache()
        }
    }
}
