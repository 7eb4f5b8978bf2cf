// Stand-in for the Google Mobile Ads SDK's native ad options (com.google.android.gms.ads.nativead.NativeAdOptions).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * Unlike the SDK's NativeAdOptions, this stub has no getters, so the chosen options cannot be read
 * back.
 */
public final class NativeAdOptions {
    private final VideoOptions videoOptions;
    private final int mediaAspectRatio;
    private final boolean requestMultipleImages;
    private final int adChoicesPlacement;

    NativeAdOptions(Builder builder) {
        this.videoOptions = builder.videoOptions;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
    }

    public static final class Builder {
        private VideoOptions videoOptions;
        private int mediaAspectRatio;
        private boolean requestMultipleImages;
        private int adChoicesPlacement;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
