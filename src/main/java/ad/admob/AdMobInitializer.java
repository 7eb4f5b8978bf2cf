/*
 * Starts the Mobile Ads SDK for the given context; the call returns at once and the completion
 * callback only logs. The status it receives is not inspected, so the log reads success whatever
 * each adapter reported.
 */
package ad.admob;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import util.Logger2;

public final class AdMobInitializer {
        public static void initializeAds(Context context) {
                MobileAds.initialize(
                        context,
                        new OnInitializationCompleteListener() {
                                @SuppressLint("DefaultLocale")
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {
                                        Logger2.log("AdMobAdConfig", "Admob initialize SUCCESSFULLY");
                                }
                        });
        }
}
