/*
 * Wraps a manifest parser so the result is cut down to the given stream keys. parse() delegates to
 * the inner parser, then calls filter() only when the key list is non-null and non-empty;
 * otherwise it returns the manifest unchanged.
 */
package app.media.source;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class FilteringParser<T extends FilterableManifest<T>> implements  ParsingLoadable.Parser {
    public final  ParsingLoadable.Parser<? extends T> parser;
    @Nullable
    public final List<StreamKey> streamKeys;

    public FilteringParser(ParsingLoadable.Parser<? extends T> parser, @Nullable List<StreamKey> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }
    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        T manifest = parser.parse(uri,inputStream);
        return streamKeys!=null && !streamKeys.isEmpty() ? manifest.filter(streamKeys) : manifest;
    }
}
