// Stand-in for ExoPlayer's com.google.android.exoplayer2.offline.StreamKey (this build replaces
// ExoPlayer with stand-ins). Named only as the element type of the stream-key list
// app.media.source.FilteringParser passes to a manifest's filter; no member of it is used.
package com.google.android.exoplayer2.offline;

public final class StreamKey {
}
