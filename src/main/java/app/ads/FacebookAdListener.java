/*
 * Passes the result of a Facebook-only native load to the caller's AdCallback, as success on
 * FACEBOOK or as an error, with no further network tried.
 */
package app.ads;

import lansatix.myinterface.AdNetworks;

import app.ads.callbacks.AdCallback;
import app.ads2.ReloadCallback;

public class FacebookAdListener implements ReloadCallback {

    public final AdCallback listener;

    public FacebookAdListener(AdManager adManager, AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onSuccess(AdNetworks.FACEBOOK);
        }
    }

    @Override
    public void onError(String messageError) {
        if (listener != null) {
            listener.onError();
        }
    }
}
