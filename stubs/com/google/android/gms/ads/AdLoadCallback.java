// Stand-in for the Google Mobile Ads SDK's load callback base (com.google.android.gms.ads.AdLoadCallback).
// Subclasses override what they need and may call super.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
