/*
 * Turns billing error codes into toasts: -2 shows the device-not-supported message, and any other
 * code shows a generic error message.
 */
package app.di

import ad.admob.ToastUtils
import com.melbeto.media.vault.R
import com.jalberia.libIab.BillingIapService

class PurchaseErrorHandler : BillingIapService.BillingErrorListener {
    override fun onError(errorCode: Int) {
        if (errorCode == -2) {
            ToastUtils.showToast(R.string.iap_not_support_device)
        } else {
            ToastUtils.showToast(R.string.iap_error_others)
        }
    }
}
