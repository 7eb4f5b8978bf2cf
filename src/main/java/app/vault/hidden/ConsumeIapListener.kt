package app.vault.hidden

import ad.admob.ToastUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import util.Logger2 as Logger
import utils.PreferenceStore

/**
 * Answer to the debug consume of the remove-ads purchase: once it is consumed, ads are no longer
 * removed (after a restart).
 */
object ConsumeIapListener : ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            PreferenceStore.putBoolean("REMOVE_ADS", false)
            ToastUtils.show("remove IAP Success. tat app bat lai di")
        } else {
            Logger.log("IAP", "removeIapPurchased consume Error= ${billingResult.responseCode}")
        }
    }
}
