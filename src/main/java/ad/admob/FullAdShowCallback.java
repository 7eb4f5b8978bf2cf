package ad.admob;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Handles one shown ad; the stored activity is used to load the next ad once this one is
 * dismissed.
 */
public class FullAdShowCallback extends FullScreenContentCallback {

  public final FullAdManager manager;
  public final Activity activity;

  public FullAdShowCallback(FullAdManager manager, Activity activity) {
    this.manager = manager;
    this.activity = activity;
  }

  /** Called when fullscreen content is dismissed. */
  @Override
  public void onAdDismissedFullScreenContent() {
    // Set the ad reference to null so you don't show the ad a second time.
    if(manager.listener != null) manager.listener.onAdClosed();
    // Must be cleared before startLoad2, which skips loading while an ad is still held.
    manager.interstitialAd = null;

    manager.startLoad2(this.activity);
    
    FullAdManager.logMessage(manager, "showAd > onAdDismissedFullScreenContent > RELOAD");
    super.onAdDismissedFullScreenContent();
  }

  /** Called when fullscreen content failed to show. */
  @Override
  public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    // A failed show is reported as closed too. The ad cannot be shown again, so it is dropped and
    // the next one loaded, as after a dismissal.
    if(manager.listener != null) manager.listener.onAdClosed();
    manager.interstitialAd = null;
    manager.startLoad2(this.activity);
    
    if (manager.debug) {
      FullAdManager.logMessage(manager, 
          "showAd > onAdFailedToShowFullScreenContent: "
          + adError.getMessage() 
          + "; code = " + adError.getCode());
    }
    
    super.onAdFailedToShowFullScreenContent(adError);
  }

  /** Called when fullscreen content is shown. */
  @Override
  public void onAdShowedFullScreenContent() {
    if(manager.listener != null) manager.listener.onAdOpened();
    
    FullAdManager.logMessage(manager, "showAd > onAdShowedFullScreenContent");

    super.onAdShowedFullScreenContent();
  }

}
