// Stand-in for an ExoPlayer HLS playlist-tracker internal (R8 name) that app/ui/listeners/UiRunnable's
// merged ExoPlayer kind casts to. Nothing in the app creates one.
package com.google.android.exoplayer2.source.hls;

public interface c_2 {
    void r();
}
