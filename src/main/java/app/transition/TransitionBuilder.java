package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * Picks the transition for a resource loaded from {@code dataSource}; {@code isFirstResource} is
 * false for a resource that replaces a thumbnail or an earlier one.
 *
 * @param <R> The type of resource being shown.
 */
public interface TransitionBuilder<R> {
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
