package app.vault.hidden

import billing.BillingHelper
import billingcore.BillingResponseCode
import billingcore.ConsumeParams
import billingcore.ConsumeTask
import billingcore.ConsumeTimeoutTask
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import ad.admob.ToastUtils
import utils.PreferenceStore

class RemoveAdsPurchaseListener : BillingHelper.PurchaseQueryCallback {

    /**
     * Handles at most one purchase: the first whose b()[0] equals "calculatorhide.remove.ad". A
     * null or empty list clears the REMOVE_ADS flag instead.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>?) {
        if(!purchases.isNullOrEmpty()) {
            var success = false
            for (purchase in purchases) {
                // Only index 0 of b() is compared.
                if (purchase.b()[0] == "calculatorhide.remove.ad") {
                    // Creates the shared BillingHelper on demand when none exists yet.
                    if (BillingHelper.instance == null) {
                        BillingHelper.instance = BillingHelper(null)
                    }
                    val billingHelper = BillingHelper.instance as BillingHelper
                    val purchaseToken = purchase.purchaseToken
                    val listener = ConsumeIapListener.instance
                    val consumeParams = ConsumeParams()
                    consumeParams.purchaseToken = purchaseToken
                    val billingClient = billingHelper.billingClient
                    // With no billing client, nothing is consumed and the listener is not called,
                    // yet the success toast below still appears.
                    if (billingClient != null) {
                        val clientImpl = billingClient as BillingClientImpl
                        // When the client is not ready, SERVICE_DISCONNECTED is reported straight
                        // to the listener without scheduling anything.
                        if (!clientImpl.isReady) {
                            listener.onConsumeResponse(BillingResponseCode.SERVICE_DISCONNECTED, consumeParams.purchaseToken)
                        } else if (clientImpl.e(
                                ConsumeTask(clientImpl, consumeParams, listener),
                                30000L,
                                ConsumeTimeoutTask(listener, consumeParams),
                                clientImpl.b()
                            ) == null
                        ) {
                            // The consume task could not be scheduled
                            listener.onConsumeResponse(clientImpl.d(), consumeParams.purchaseToken)
                        }
                    }
                    // Shown as soon as the request is made, before any consume result arrives.
                    ToastUtils.show("remove IAP Success. tat app bat lai di")
                    success = true
                    // Stops at the first match, so further matching purchases are left alone.
                    break
                }
            }

            if (!success) {
                ToastUtils.show("remove IAP Failed. Purchase ko ton tai")
            }
        } else {
            PreferenceStore.putBoolean("REMOVE_ADS", false)
        }
    }
}
