// Stand-in for the Google Mobile Ads SDK's ad event listener (com.google.android.gms.ads.AdListener).
// Subclasses override what they need and may call super.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
