// Stand-in for the Google Mobile Ads SDK's banner view (com.google.android.gms.ads.AdView).
// The project only destroys banners it keeps in a map that nothing fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
