// Stand-in for Facebook Audience Network's native ad listener (com.facebook.ads.NativeAdListener).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
