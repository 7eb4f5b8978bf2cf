// Stand-in for an ExoPlayer HLS playlist-tracker internal (R8 names) whose nested bundle type
// app/ui/listeners/UiRunnable's merged ExoPlayer kind takes. Nothing in the app creates one.
package com.google.android.exoplayer2.source.hls;

public class d_2 {
    public static class b_2 {
    }
}
