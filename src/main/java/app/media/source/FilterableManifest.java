package app.media.source;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * A manifest that can be cut down to the given streams (FilteringParser applies its stream keys
 * with it).
 *
 * @param <T> The manifest type filter returns.
 */
public interface FilterableManifest<T> {
    T filter(List<StreamKey> streamKeys);
}
