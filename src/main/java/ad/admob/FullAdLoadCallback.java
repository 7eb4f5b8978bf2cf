/*
 * Receives the outcome of one interstitial load started by FullAdManager.startLoad2 and writes it
 * back into that manager's public fields. On success it stores the ad and clears the loading flag,
 * so later startLoad2 calls report the held ad instead of loading again. On failure it clears
 * both, so the next startLoad2 starts a fresh load.
 */
package ad.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import util.Logger2;

public class FullAdLoadCallback extends InterstitialAdLoadCallback {
  public final FullAdManager owner;

  public FullAdLoadCallback(FullAdManager owner) {
    this.owner = owner;
  }

  @Override
  public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
    super.onAdLoaded(interstitialAd);

    owner.loading = false;
    owner.interstitialAd = interstitialAd;

    if (owner.listener != null) {
      owner.listener.onAdLoaded();
    }

    if (owner.debug) {
      FullAdManager.logMessage(
              owner,
              "loadFullAd > onAdLoaded: "
                      + interstitialAd.getResponseInfo().getMediationAdapterClassName());
    }
  }

  @Override
  public void onAdFailedToLoad(@NonNull LoadAdError adError) {
    super.onAdFailedToLoad(adError);
    // On libère l'objet
    owner.interstitialAd = null;
    owner.loading = false;

    // A failed load reaches the listener as onAdFinished, and no error details are passed on.
    if (owner.listener != null) {
      owner.listener.onAdFinished();
    }

    if (owner.debug) {
      String msg = "loadFullAd > onAdFailedToLoad: " + adError.toString();
      if (owner.debug) {
        Logger2.log("AdmobFullAdUtils", msg);
      }
    }
  }
}
