package callbacks

import com.melbeto.media.vault.ui.activities.SplashActivity

/**
 * Runs when the remote-config fetch has not answered in time: a late answer is then ignored, the
 * ads are set up from the cache and the splash moves on to the calculator.
 */
class SplashTimeoutTask(private val activity: SplashActivity) : Runnable {
    override fun run() {
        if (activity.configFetched || activity.isFinishing) {
            return
        }
        activity.isFinished = true
        activity.configTimedOut = true
        activity.loadAdInfoFromCache()
        if (!activity.navigated) {
            activity.navigateToMain(true)
        }
    }
}
