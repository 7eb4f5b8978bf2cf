package app.ui.listeners

import billing.BillingHelper
import com.melbeto.media.vault.ui.activities.SplashActivity
import util.Logger2

internal class SplashQueryErrorListener(
    val activity: SplashActivity,
) : BillingHelper.BillingErrorListener {
    override fun onError(errorCode: Int) {
        Logger2.info("SplashActivity", "onQueryOldPurchase onErrorCode > $errorCode")
        // After a billing error, the follow-up check runs only when ads are not removed.
        if (!activity.removeAds) {
            activity.checkFirebase()
        }
    }
}
