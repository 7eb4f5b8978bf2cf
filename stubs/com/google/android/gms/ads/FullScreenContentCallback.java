// Stand-in for the Google Mobile Ads SDK's full-screen ad callback (com.google.android.gms.ads.FullScreenContentCallback).
// Subclasses override what they need and may call super.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
