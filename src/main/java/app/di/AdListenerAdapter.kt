package app.di

import adcallbacks.AdCallback
import ads.AdActionListener
import lansatix.myinterface.AdNetworks

class AdListenerAdapter(val listener: AdActionListener?) : AdCallback() {
    override fun onAdDismissed() {
        listener?.onAdDismissed()
    }

    override fun onAdShown(networks: AdNetworks) {
        listener?.onAdShown()
    }

    override fun onAdFailed() {
    }
}
