package app.ui.listeners

import com.jalberia.libIab.BillingIapService
import com.melbeto.media.vault.ui.activities.SplashActivity
import util.Logger2

internal class SplashQueryErrorListener(
    val activity: SplashActivity,
) : BillingIapService.BillingErrorListener {
    override fun onError(errorCode: Int) {
        Logger2.info("SplashActivity", "onQueryOldPurchase onErrorCode > $errorCode")
        // The splash moves on only through checkFirebase, so it runs whether or not ads are removed.
        SplashActivity.checkFirebase(activity)
    }
}
