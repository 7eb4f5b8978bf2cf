// Stand-in for the Google Mobile Ads SDK's native ad (com.google.android.gms.ads.nativead.NativeAd).
// Only a successful load creates one; the stand-in AdLoader never does, so this stays abstract.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.ads.ResponseInfo;

public abstract class NativeAd {
    public abstract ResponseInfo getResponseInfo();

    public abstract Bundle getExtras();

    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract Image getIcon();

    public abstract Double getStarRating();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
