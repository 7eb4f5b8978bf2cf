package app.task

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.jalberia.libIab.BillingIapService
import com.jalberia.libIab.PurchaseHistoryQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Billing state listener of the purchase check: once the billing client is connected it queries the
 * purchases already owned, which reach the service's purchaseListener; a failed or lost connection
 * goes to its errorListener.
 */
class ResetPatternTask(private val service: BillingIapService) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            CoroutineScope(Dispatchers.Main).launch {
                PurchaseHistoryQuery(service).run()
            }
        } else {
            service.errorListener?.onError(billingResult.responseCode)
        }
    }

    override fun onBillingServiceDisconnected() {
        service.errorListener?.onError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
    }
}
