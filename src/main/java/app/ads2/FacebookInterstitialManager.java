package app.ads2;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;

import util.Logger2;

/**
 * Holds the one Audience Network interstitial and the banners kept by key. The listener is read
 * when each event arrives, so it can be replaced between loads.
 */
public class FacebookInterstitialManager {

    public static FacebookInterstitialManager instance;

    public static FacebookInterstitialManager getInstance() {
        if (instance == null) {
            instance = new FacebookInterstitialManager();
        }
        return instance;
    }

    public boolean enabled = true;
    public HashMap<String, AdView> adViews = new HashMap<>();
    public FacebookInterstitialCallback listener;
    public InterstitialAd interstitialAd;

    /**
     * Does nothing while disabled. Otherwise it drops the ad held so far and loads a new one for
     * placementId; once that ad is dismissed the next one is loaded the same way.
     */
    public void init(final Activity activity, final String placementId) {
        if (!enabled) {
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        Logger2.debug("FacebookInterstitial", "init > " + placementId);
        interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) {
                    listener.onAdClosed();
                }
                // A shown ad cannot be shown again, so the next one is loaded now.
                init(activity, placementId);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger2.debug("FacebookInterstitial", "onError > " + adError.getErrorMessage());
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    public interface FacebookInterstitialCallback {
        void onError();

        void onAdOpened();

        void onAdClosed();

        void onAdClicked();

        void onAdLoaded();
    }
}
