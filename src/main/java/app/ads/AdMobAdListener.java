/*
 * Passes the result of an AdMob-only native load to the caller's AdCallback, as success on ADMOB
 * or as an error, with no other network tried; a null listener makes both callbacks no-ops.
 */
package app.ads;

import lansatix.myinterface.AdNetworks;

import ad.admob.LoadListener;

import app.ads.callbacks.AdCallback;

public class AdMobAdListener implements LoadListener {

    public final AdCallback listener;

    public AdMobAdListener(AdManager adManager, AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onSuccess(AdNetworks.ADMOB);
        }
    }

    @Override
    public void onError(String messageError) {
        if (listener != null) {
            listener.onError();
        }
    }
}
