package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * Builds and caches one {@link AnimationTransition} for the given animation resource; memory-cache
 * loads and non-first resources get {@link NoOpTransition#NO_OP}.
 *
 * @param <R> The type of resource to be transitioned in.
 */
public class TransitionFactory<R> implements TransitionBuilder<R> {
    public final AnimationTransition.TransitionOptions factory;
    public Transition<R> transition;

    public TransitionFactory(int animationId) {
        this.factory = new AnimationResource(animationId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return (Transition<R>) NoOpTransition.NO_OP;
        }
        if (transition == null) {
            transition = new AnimationTransition<>(factory);
        }
        return transition;
    }

    public static class AnimationResource implements AnimationTransition.TransitionOptions {
        public final int animationId;

        public AnimationResource(int animationId) {
            this.animationId = animationId;
        }
    }
}
