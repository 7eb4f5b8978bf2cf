// Stand-in for an ExoPlayer UI internal (R8 name) that app/ui/listeners/UiRunnable's merged ExoPlayer kind
// forwards to. Nothing in the app creates one.
package com.google.android.exoplayer2.ui;

public class b_2 {
    public void m() {
    }
}
