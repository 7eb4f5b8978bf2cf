// Stand-in for com.google.android.exoplayer2.MediaItem (ExoPlayer, not served by any reachable registry):
// the thing to play, here only a URI.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }

    @Override
    public String toString() {
        return "MediaItem(" + uri + ")";
    }
}
