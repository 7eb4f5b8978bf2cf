/*
 * Hides the exit image once the ExitDialog's native ad loads; errors and ad closing change
 * nothing.
 */
package app.dialog

import ad.admob.hide
import lansatix.myinterface.AdNetworks
import app.ads.callbacks.AdCallback

class ExitAdListener(val dialog: ExitDialog) : AdCallback() {

    override fun onSuccess(network: AdNetworks) {
        dialog.binding.imgExit.hide()
    }

    override fun onError() {
    }

    override fun onAdClosed() {
    }
}
