// Stand-in for the Google Mobile Ads SDK's init result (com.google.android.gms.ads.initialization).
// The project only passes it on; it has no members here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
