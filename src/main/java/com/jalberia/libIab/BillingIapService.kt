package com.jalberia.libIab

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import util.Logger2 as Logger

/**
 * The app's one in-app-billing service, shared through [instance]. A screen attaches its context,
 * sets the listeners of its job and then calls [startConnection]; [stateListener] decides what runs
 * once the billing client is connected.
 */
class BillingIapService(private var context: Context? = null) {

    companion object {
        @JvmField
        var instance: BillingIapService? = null

        @JvmStatic
        fun getInstance(): BillingIapService {
            if (instance == null) {
                instance = BillingIapService(null)
            }
            return instance as BillingIapService
        }
    }

    /** Answers for the purchases already owned (splash check, debug consume). */
    interface PurchaseQueryCallback {
        fun onQueryOldPurchase(purchases: List<Purchase>?)
    }

    interface BillingErrorListener {
        fun onError(errorCode: Int)
    }

    /** Answers for the product query and for the purchase flow. */
    interface SkuDetailsCallback {
        fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: List<SkuDetails>?)

        fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?)
    }

    var billingClient: BillingClient? = null
    var debugMode = false
    var errorListener: BillingErrorListener? = null
    var purchaseListener: PurchaseQueryCallback? = null
    var skuDetailsCallback: SkuDetailsCallback? = null
    var stateListener: BillingClientStateListener? = null
    var googleSubsCheckResponse: Any? = null
    var googleSkusResponse: Any? = null
    var googleOtpResponse: Any? = null

    fun attach(context: Context) {
        this.context = context
    }

    /** Builds the billing client on first use and connects it; the answer goes to [stateListener]. */
    fun startConnection() {
        val client = billingClient ?: BillingClient.newBuilder(context ?: return)
            .setListener { billingResult, purchases ->
                skuDetailsCallback?.onPurchasesUpdated(billingResult.responseCode, purchases)
            }
            .enablePendingPurchases()
            .build()
        billingClient = client
        stateListener?.let { client.startConnection(it) }
    }

    /** Queries the in-app products of [skuList]; the answer goes to [skuDetailsCallback]. */
    fun querySkuDetails(skuList: List<String>) {
        // Copies the caller's list, so later changes to it do not alter the SKUs queried.
        val skus = ArrayList(skuList)
        // Without a billing client nothing is queried and the callback is never called.
        val client = billingClient ?: return
        val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build()
        client.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            Logger.log("BillingIapService1", "getListItemsOnStore > responseCode = " + billingResult.responseCode)
            // The callback is optional and receives the response code even when the list is null.
            skuDetailsCallback?.onSkuDetailsResponse(billingResult.responseCode, skuDetailsList)
            if (debugMode && skuDetailsList != null) {
                for (details in skuDetailsList) {
                    Logger.log("BillingIapService1", "sku = " + details.sku)
                    Logger.log("BillingIapService1", "price = " + details.price)
                }
            }
        }
    }
}
