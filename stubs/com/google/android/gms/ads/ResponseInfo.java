// Stand-in for the Google Mobile Ads SDK's response details (com.google.android.gms.ads.ResponseInfo).
// Only a loaded ad has one, and this stand-in never loads an ad.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
