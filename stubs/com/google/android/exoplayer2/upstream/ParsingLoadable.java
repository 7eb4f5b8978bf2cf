// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.ParsingLoadable (this build
// replaces ExoPlayer with stand-ins): only its Parser interface, which app.media.source
// .FilteringParser implements and wraps.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class ParsingLoadable {
    /** Reads a T from the stream loaded from uri. */
    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }
}
