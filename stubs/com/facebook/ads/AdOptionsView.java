// Stand-in for Facebook Audience Network's AdChoices view (com.facebook.ads.AdOptionsView).
// An empty view that keeps the display choices; there is no ad whose choices it could show.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    private boolean singleIcon;
    private int iconColor;

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }

    public void setSingleIcon(boolean singleIcon) {
        this.singleIcon = singleIcon;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }
}
