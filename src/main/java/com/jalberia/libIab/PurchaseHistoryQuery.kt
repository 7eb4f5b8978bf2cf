/*
 * Turns the billing client's callback-based query for owned in-app purchases into a suspend call
 * and passes the outcome to the listener held by the shared BillingIapService. run reads the
 * helper's billingClient and waits on a CompletableDeferred until the callback fills it. It then
 * sorts by response code: OK or ITEM_ALREADY_OWNED passes the purchase list on, while any other
 * code or a missing client passes null. With the helper's debugMode set, the code is logged, and
 * each purchase's fields are logged after the listener is called.
 */
package com.jalberia.libIab

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResult
import kotlinx.coroutines.CompletableDeferred
import util.Logger2 as Logger

private const val TAG = "BillingIapService1"

class PurchaseHistoryQuery constructor(private val helper: BillingIapService){

    /**
     * Reports owned in-app purchases through purchaseListener: a list on success, null on
     * failure or when no billing client exists.
     */
    suspend fun run() {
        val result: PurchasesResult? = helper.billingClient?.let {
            // The deferred holds the single callback result, and run stays suspended at await
            // until the callback completes it.
            val deferred = CompletableDeferred<PurchasesResult>()
            it.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, purchases ->
                deferred.complete(PurchasesResult(billingResult, purchases))
            }
            deferred.await()
        }
        if (result != null) {
            if (helper.debugMode) {
                Logger.log(TAG, "queryOldPurchaseHistory > result.responseCode  = " + result.billingResult.responseCode)
                Logger.log(TAG, "result.purchasesList = " + result.purchasesList)
            }
            // ITEM_ALREADY_OWNED is treated the same as OK, so the listener receives the list for
            // either code.
            when (result.billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK,
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    helper.purchaseListener?.onQueryOldPurchase(result.purchasesList)
                    if (helper.debugMode) {
                        for (purchase in result.purchasesList) {
                            Logger.log(TAG, "======================")
                            Logger.log(TAG, "PURCHASE 0 = $purchase")
                            Logger.log(
                                TAG,
                                "PURCHASE ID = " + purchase.orderId
                            )
                            Logger.log(
                                TAG,
                                "PURCHASE Time = " + purchase.purchaseTime
                            )
                            Logger.log(TAG, "PURCHASE Token = " + purchase.purchaseToken)
                            Logger.log(TAG, "PURCHASE SKUs = " + purchase.skus)
                            Logger.log(TAG, "PURCHASE Signature= " + purchase.signature)
                        }
                    }
                }
                else -> {
                    // Null here stands for a failed query, and listeners cannot tell it apart from
                    // the missing-client case below.
                    helper.purchaseListener?.onQueryOldPurchase(null)
                }
            }
        } else {
            helper.purchaseListener?.onQueryOldPurchase(null)
        }
    }

}
