// Stand-in for Facebook Audience Network's native banner ad (com.facebook.ads.NativeBannerAd). It never fills; see NativeAdBase.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
