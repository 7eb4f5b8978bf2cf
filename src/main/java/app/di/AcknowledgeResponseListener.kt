package app.di

import ad.admob.ToastUtils
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseActivity

/**
 * Answer to the acknowledgement of a new remove-ads purchase (BillingPurchaseListener): on the UI
 * thread, an acknowledged purchase removes the ads, anything else is told to the user.
 */
class AcknowledgeResponseListener(val activity: BaseActivity<*>) : AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        activity.runOnUiThread {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                BaseActivity.handleRemoveAdsPurchase(activity)
            } else {
                ToastUtils.showToast(R.string.iap_purchase_error)
            }
        }
    }
}
