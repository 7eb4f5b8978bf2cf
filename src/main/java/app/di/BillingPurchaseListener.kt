/*
 * Drives the remove-ads purchase for a BaseActivity on top of BillingIapService.
 * onSkuDetailsResponse scans the store's product list and starts the billing flow for the
 * remove-ads product. onPurchasesUpdated then handles the result. It acknowledges a new purchase.
 * It passes an already acknowledged or already owned purchase to
 * BaseActivity.handleRemoveAdsPurchase. Otherwise it shows a toast. Both private helpers create
 * the shared BillingIapService instance when it is missing, and they return without acting when
 * that instance has no billing client.
 */
package app.di

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseActivity
import ad.admob.ToastUtils
import com.jalberia.libIab.BillingIapService
import util.Logger2

class BillingPurchaseListener(
    val activity: BaseActivity<*>
) : BillingIapService.SkuDetailsCallback {

    override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: List<SkuDetails>?) {

        // A null or empty list means the store offered no products, so the user only gets an error
        // toast and no flow starts.
        if (skuDetailsList.isNullOrEmpty()) {
            Logger2.log("BaseActivity", "Item not available on store! Close App and Retry")
            ToastUtils.showToast(R.string.iap_purchase_error)

        } else {
            for (skuDetails in skuDetailsList) {
                val sku = skuDetails.sku
                val price = skuDetails.price
                Logger2.log("BaseActivity", "SKU = $sku")
                Logger2.log("BaseActivity", "Price = $price")
                // Only the product with this exact id is bought, and the return after the first
                // match means later entries are never examined.
                if (sku == "calculatorhide.remove.ad") {
                    Logger2.log("BaseActivity", "Show Purchase Item flow")
                    showPurchaseFlow(skuDetails)
                    return
                }
            }
        }
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        when {
            responseCode == 0 && purchases != null -> {
                // Only the first purchase in the list is inspected; a pending one only gets a
                // toast.
                val purchase = purchases[0]
                if (purchase.purchaseState != Purchase.PurchaseState.PENDING) {
                    when (purchase.isAcknowledged) {
                        // An unacknowledged purchase is acknowledged here rather than applied; the
                        // AcknowledgeResponseListener built with the activity receives the result.
                        false -> consumePurchase(purchase)
                        true -> {
                            Logger2.log("BaseActivity", "BUY DONE ")
                            BaseActivity.handleRemoveAdsPurchase(activity)
                        }
                    }
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    Logger2.log("BaseActivity", "BUY NOT DONE. PENDING")
                    ToastUtils.showToast(R.string.iap_purchase_pending)
                }
            }

            // Code 1, logged as a cancel, shows the same error toast as any unrecognised code.
            responseCode == 1 -> {
                Logger2.log("BaseActivity", "BUY CANCEL")
                ToastUtils.showToast(R.string.iap_purchase_error)
            }

            // Code 7, logged as already bought, triggers the remove-ads handling without needing a
            // purchase object.
            responseCode == 7 -> {
                Logger2.log("BaseActivity", "BUY ALREADY DONE")
                BaseActivity.handleRemoveAdsPurchase(activity)
            }

            else -> {
                Logger2.log("BaseActivity", "BUY OTHERS ERROR")
                ToastUtils.showToast(R.string.iap_purchase_error)
            }
        }
    }

    /**
     * Acknowledges the purchase by its token; if the service has no billing client yet, it returns
     * silently and nothing is acknowledged.
     */
    private fun consumePurchase(purchase: Purchase) {
        // Creates the shared service with a null argument when none exists, so the cast below
        // finds an instance.
        if (BillingIapService.instance == null) {
            BillingIapService.instance = BillingIapService(null)
        }
        val iabHelper = BillingIapService.instance as BillingIapService

        val purchaseToken: String = purchase.purchaseToken
        val acknowledgeListener = AcknowledgeResponseListener(activity)
        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()

        val billingClient = iabHelper.billingClient ?: return
        billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener)
    }


    /**
     * Opens the store's purchase screen for the given product from the held activity.
     */
    private fun showPurchaseFlow(skuDetails: SkuDetails) {
        if (BillingIapService.instance == null) {
            BillingIapService.instance = BillingIapService(null)
        }
        val iabHelper = BillingIapService.instance as BillingIapService
        Logger2.log("BillingIapService1", "purchaseItem")

        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()

        val billingClient = iabHelper.billingClient ?: return
        // The outcome, a failure to start included, reaches onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, flowParams)
    }


}
