package app.vault.hidden

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.jalberia.libIab.BillingIapService
import ad.admob.ToastUtils
import utils.PreferenceStore

class RemoveAdsPurchaseListener : BillingIapService.PurchaseQueryCallback {

    /**
     * Handles at most one purchase: the first whose skus[0] equals "calculatorhide.remove.ad". A
     * null or empty list clears the REMOVE_ADS flag instead.
     */
    override fun onQueryOldPurchase(purchases: List<Purchase>?) {
        if(!purchases.isNullOrEmpty()) {
            var success = false
            for (purchase in purchases) {
                // Only index 0 of skus is compared.
                if (purchase.skus[0] == "calculatorhide.remove.ad") {
                    // Creates the shared BillingIapService on demand when none exists yet.
                    if (BillingIapService.instance == null) {
                        BillingIapService.instance = BillingIapService(null)
                    }
                    val billingHelper = BillingIapService.instance as BillingIapService
                    val purchaseToken = purchase.purchaseToken
                    val listener = ConsumeIapListener
                    val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                    // With no billing client, nothing is consumed; the listener reports the result.
                    billingHelper.billingClient?.consumeAsync(consumeParams, listener)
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
