package app.di

import app.ads.callbacks.AdCallback
import ads.AdActionListener
import lansatix.myinterface.AdNetworks

class AdListenerAdapter(val listener: AdActionListener?) : AdCallback() {
    override fun onAdClosed() {
        listener?.onAdHidden()
    }

    override fun onSuccess(network: AdNetworks) {
        listener?.onAdShown()
    }

    // No ad could be loaded, so the empty ad container is hidden.
    override fun onError() {
        listener?.onAdHidden()
    }
}
