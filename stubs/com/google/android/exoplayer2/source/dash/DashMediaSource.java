// Stand-in for ExoPlayer's DASH media source (exoplayer-dash), named by app/ui/listeners/UiRunnable's
// merged ExoPlayer kind. Nothing in the app creates one; only the forwarded call (R8 name) is declared.
package com.google.android.exoplayer2.source.dash;

public class DashMediaSource {
    public void E(boolean scheduleRefresh) {
    }
}
