/*
 * Reacts to the splash app-open ad. Closing starts AdTimer and navigates with isUseAdHouse true,
 * and a failure to show navigates with false. Showing only tracks and logs, so navigation waits
 * until the ad closes or fails.
 */
package app.ui.listeners

import ad.timer.AdTimer
import adcallback.AdCallbackBase
import com.melbeto.media.vault.ui.activities.SplashActivity
import com.bazooka.firebasetrackerlib.TrackActions
import util.Logger2

internal class SplashAdListener(
    private val activity: SplashActivity,
    private val openNext: Boolean,
) : AdCallbackBase() {
    override fun onAdsClosed() {
        Logger2.info("AppOpenAdsUtils", "Splash: OPEN AD: onAdsClosed")
        AdTimer.getInstance().start()
        // openNext is the first-launch flag; isUseAdHouse records whether the ad appeared.
        activity.navigateWithDelay(isUseAdHouse = true, first = openNext)
    }

    override fun onAdsFailToShow() {
        Logger2.info("AppOpenAdsUtils", "Splash: OPEN AD: onAdsFailToShow")
        activity.navigateWithDelay(isUseAdHouse = false, first = openNext)
    }

    override fun onAdsShow() {
        activity.trackActivityEvent(TrackActions.AOA_SHOW_IN_SPLASH)
        Logger2.info("AppOpenAdsUtils", "Splash: OPEN AD: onAdsShow")
    }
}
