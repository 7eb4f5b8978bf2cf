/*
 * Reports a failed direct 300dp request from requestAd, logging the SDK error code and handing a
 * message with that code to onError of a non-null callback. The manager argument is not stored and
 * nothing is retried.
 */
package ad.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import util.Logger2;

public class NativeAd300FailureListener extends AdListener {
        public final LoadListener callback;

        public NativeAd300FailureListener(NativeAdManager manager, LoadListener callback) {
                this.callback = callback;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                String message = new StringBuilder("requestAdAppInstall300dp \t Failed to load native ad: ")
                        .append(error.getCode()).toString();
                Logger2.logError("AdMobAdvanced", "messageError = " + message);

                if(callback != null)
                        callback.onError(message);

        }
}
