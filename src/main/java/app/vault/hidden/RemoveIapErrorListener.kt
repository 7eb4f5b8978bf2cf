/*
 * Reports billing errors only by logging the error code under the extend fragment's IAP tag.
 */
package app.vault.hidden

import com.jalberia.libIab.BillingIapService
import com.melbeto.media.vault.ui.fragments.home.ExtendFragment
import util.Logger2 as Logger

class RemoveIapErrorListener(val fragment: ExtendFragment) : BillingIapService.BillingErrorListener {

    override fun onError(errorCode: Int) {
        Logger.log(fragment.iapTag, "removeIapPurchased Error= $errorCode")
    }

}
