// Stand-in for Facebook Audience Network's native ad (com.facebook.ads.NativeAd). It never fills; see NativeAdBase.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Binding views needs a loaded ad; none ever loads, so there is nothing to bind. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
