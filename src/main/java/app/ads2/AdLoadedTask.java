/*
 * Binds a freshly loaded single Facebook native ad into its views on the main thread, using the
 * state held by a NativeAdLoadCallback. That callback's onAdLoaded posts this task. Before doing
 * anything, the task checks that the host activity is still alive and that the delivered ad is the
 * very object the callback was built for. It then inflates a layout if the caller supplied none
 * and hands off to FacebookAdvancedManager.fillAdView.
 */
package app.ads2;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import lansatix.AdSizeAdvanced;

import com.melbeto.media.vault.R;
import com.facebook.ads.Ad;

import util.Logger2;
import utils.MainThreadHandler;

import tracking.AnalyticsTracker;

public class AdLoadedTask implements MainThreadHandler.Task {

    public final NativeAdLoadCallback callback;
    public final Ad ad;

    public AdLoadedTask(NativeAdLoadCallback callback, Ad ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void execute() {
        // This is an identity comparison, so any ad object other than the one this callback
        // requested is ignored. Nothing is drawn once the activity is gone or finishing.
        if (callback.activity != null && !callback.activity.isFinishing() && callback.nativeAd == ad) {
            Logger2.debug("FacebookAdvanced", "onAdLoaded > fill & show Ads " + System.currentTimeMillis());
            LayoutInflater inflater = LayoutInflater.from(callback.activity);
            RelativeLayout innerNativeAdContainer = callback.layout;
            // Both branches keep a caller-supplied layout when there is one; they differ only in
            // which layout is inflated otherwise. Inflating with attachToRoot false leaves the
            // attaching to fillAdView, which clears the container first.
            if (callback.size == AdSizeAdvanced.HEIGHT_300DP) {
                innerNativeAdContainer = callback.layout == null ?
                        (RelativeLayout) inflater
                                .inflate(R.layout.facebook_advanced_layout_300dp, callback.container, false)
                        : callback.layout;
                try {
                // Binding failures are printed and sent to AnalyticsTracker with the activity's
                // simple class name instead of being thrown out of the main-thread task.
                FacebookAdvancedManager.fillAdView(callback.outer, callback.activity, callback.nativeAd, callback.size, innerNativeAdContainer,  callback.container);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AnalyticsTracker.logError(callback.activity != null ? callback.activity.getClass().getSimpleName() : "Activity: ", ex.getMessage());
                }

            } else {
                if (innerNativeAdContainer == null) {
                    innerNativeAdContainer = (RelativeLayout) inflater
                            .inflate(R.layout.facebook_advanced_layout_native, callback.container, false);
                }
                try {
                    FacebookAdvancedManager.fillAdView(callback.outer, callback.activity, callback.nativeAd, callback.size, innerNativeAdContainer,
                            callback.container);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AnalyticsTracker.logError(callback.activity != null ? callback.activity.getClass().getSimpleName() : "Activity: ", ex.getMessage());
                }
            }

        }
    }
}
