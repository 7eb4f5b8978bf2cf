/*
 * Handles an AdMob-first native load: success is reported as ADMOB, and an AdMob failure starts
 * one Facebook native request into the same layouts. The Facebook outcome is reported as FACEBOOK
 * or as an error, so a failed retry ends the chain instead of trying again. The AdMob error text
 * is dropped.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lansatix.AdSizeAdvanced;
import lansatix.myinterface.AdNetworks;

import ad.admob.LoadListener;

import app.ads.callbacks.AdCallback;
import app.ads2.FacebookAdvancedManager;
import app.ads2.ReloadCallback;

public class AdMobFallbackListener implements LoadListener {

    public final AdManager adManager;
    public final AdSizeAdvanced adSize;
    public final Activity activity;
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;
    public final AdCallback listener;
    public final String adUnitKey;

    public AdMobFallbackListener(AdManager adManager, AdSizeAdvanced adSize, Activity activity, LinearLayout linearLayout, RelativeLayout relativeLayout, AdCallback listener, String adUnitKey) {
        this.adManager = adManager;
        this.adSize = adSize;
        this.activity = activity;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.listener = listener;
        this.adUnitKey = adUnitKey;
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onSuccess(AdNetworks.ADMOB);
        }
    }

    @Override
    public void onError(String messageError) {
        // The Facebook id is read from adParameter when the failure arrives, not when the load
        // began, so adParameter must still be non-null at that point.
        String id = adManager.adParameter.facebook.nativeId;
        // The retry reuses the captured views, size and adUnitKey, so it targets the same slot the
        // AdMob request did.
        FacebookAdvancedManager.getInstance().reloadAds(activity, id, linearLayout, relativeLayout, adSize, new ReloadCallback() {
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
        }, null, adUnitKey);
    }
}
