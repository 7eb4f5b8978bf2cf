/*
 * Reports a failed direct 100dp request from requestAd: it logs the SDK error code and passes a
 * message holding that code to the callback's onError when a callback exists. The manager argument
 * is not stored, and no retry is made.
 */
package ad.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import util.Logger2;

public class NativeAd100FailureListener extends AdListener {
        public final LoadListener callback;

        public NativeAd100FailureListener(NativeAdManager manager, LoadListener callback) {
                this.callback = callback;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                String message = new StringBuilder("requestAdAppInstall100dp \t Failed to load native ad: ")
                        .append(error.getCode()).toString();
                Logger2.logError("AdMobAdvanced", "messageError = " + message);


                if(callback != null)
                        callback.onError(message);

        }
}
