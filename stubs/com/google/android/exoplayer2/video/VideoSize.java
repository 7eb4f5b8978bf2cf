// Stand-in for com.google.android.exoplayer2.video.VideoSize (ExoPlayer, not served by any reachable
// registry): the size of the decoded video, so PlayerView can keep its proportions.
package com.google.android.exoplayer2.video;

public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
