// Stand-in for an ExoPlayer media-period internal, under the R8 name that app/ui/listeners/UiRunnable's
// merged ExoPlayer kind casts to. Nothing in the app creates one; only the forwarded call is declared.
package com.google.android.exoplayer2.source;

public class m_2 {
    public void z() {
    }
}
