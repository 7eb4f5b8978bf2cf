package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * A Transition that performs no operation and always returns false indicating that the new resource was not set on the target view.
 *
 * @param <R> The type of resource that could be transitioned in (but isn't).
 */
public class NoOpTransition<R> implements Transition<R> {
    @SuppressWarnings("rawtypes")
    public static final NoOpTransition<?> NO_OP = new NoOpTransition();

    public static final TransitionBuilder<?> NO_OP_FACTORY = new NoOpTransitionFactory<Object>();

    @SuppressWarnings("unchecked")
    @Override
    public boolean transition(R current, Transition.Target target) {
        return false;
    }

    public static class NoOpTransitionFactory<R> implements TransitionBuilder<R> {
        @Override
        @SuppressWarnings("unchecked")
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) NO_OP;
        }
    }
}
