package app.dialog

import ad.admob.hide
import lansatix.myinterface.AdNetworks
import app.listener.AdCallback

class ExitAdListener(val dialog: ExitDialog) : AdCallback() {

    override fun onAdLoaded(ad: AdNetworks) {
        dialog.binding.imgExit.hide()
    }

    override fun onAdFailed() {
    }

    override fun onAdClosed() {
    }
}
