/*
 * Receives the result of one single-ad load started by FacebookAdvancedManager.reloadAds and keeps
 * everything needed to bind that ad later. On success it posts an AdLoadedTask, which reads these
 * fields on the main thread, and reports success at once. On error it passes the SDK's message on.
 * A null ReloadCallback is tolerated on both paths.
 */
package app.ads2;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lansatix.AdSizeAdvanced;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import util.Logger2;
import utils.MainThreadHandler;

public class NativeAdLoadCallback implements NativeAdListener {

    public final ReloadCallback callback;
    public final Activity activity;
    public final NativeAd nativeAd;
    public final RelativeLayout layout;
    public final AdSizeAdvanced size;
    public final LinearLayout container;
    public final FacebookAdvancedManager outer;

    public NativeAdLoadCallback(
            FacebookAdvancedManager outer,
            ReloadCallback callback,
            Activity activity,
            NativeAd nativeAd,
            RelativeLayout layout,
            AdSizeAdvanced size,
            LinearLayout container
    ) {
        this.outer = outer;
        this.callback = callback;
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.layout = layout;
        this.size = size;
        this.container = container;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Both the message and the code are logged, but only the message reaches the
        // ReloadCallback.
        String message = adError.getErrorMessage();
        Logger2.warn("FacebookAdvanced", "reloadAds onError = " + message + ";errorCode = " + adError.getErrorCode());
        if (callback != null) {
            callback.onError(message);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Logger2.info("FacebookAdvanced", "onAdLoaded");
        // The ad is handed over for the identity check in AdLoadedTask. onSuccess below runs right
        // after posting, before the task has filled any views.
        MainThreadHandler.getInstance().post(new AdLoadedTask(this,ad));

        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Logger2.info("FacebookAdvanced", ">> onMediaDownloaded");
    }
}
