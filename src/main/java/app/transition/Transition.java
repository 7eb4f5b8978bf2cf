package app.transition;

/**
 * Shows a newly loaded resource on its target, possibly animated. Returns true when the transition
 * set the resource on the target itself, false when the caller has to.
 *
 * @param <R> The type of resource being shown.
 */
public interface Transition<R> {
    boolean transition(R current, Target target);

    /**
     * What a transition is shown on (app.ui.target.ViewTarget).
     */
    interface Target {
    }
}
