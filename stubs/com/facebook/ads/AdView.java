// Stand-in for Facebook Audience Network's banner view (com.facebook.ads.AdView).
// The project only destroys banners it keeps in a map; it never loads one.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void destroy() {
        removeAllViews();
    }
}
