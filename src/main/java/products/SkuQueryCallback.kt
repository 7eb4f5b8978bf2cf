package products

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.jalberia.libIab.BillingIapService

/**
 * Billing state listener of the remove-ads purchase: once the billing client is connected it
 * queries the products of [skuList], whose details reach the service's skuDetailsCallback; a failed
 * or lost connection goes to its errorListener.
 */
class SkuQueryCallback(
    private val skuList: ArrayList<String>,
    private val service: BillingIapService
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            service.querySkuDetails(skuList)
        } else {
            service.errorListener?.onError(billingResult.responseCode)
        }
    }

    override fun onBillingServiceDisconnected() {
        service.errorListener?.onError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
    }
}
