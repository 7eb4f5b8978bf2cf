// Stand-in for Facebook Audience Network's media view (com.facebook.ads.MediaView).
// A plain relative layout (the project centres it with setGravity) that the app's ad layouts can
// inflate; no media is ever shown in it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
