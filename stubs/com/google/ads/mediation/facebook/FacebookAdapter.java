// Stand-in for the AdMob mediation adapter for Audience Network (com.google.ads.mediation.facebook.FacebookAdapter).
// The project only names its class, as the key of the adapter's extras in an AdRequest; no adapter
// runs here, because the AdMob stand-in never serves an ad.
package com.google.ads.mediation.facebook;

public final class FacebookAdapter {
}
