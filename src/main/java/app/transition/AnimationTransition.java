package app.transition;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.target.ViewTarget;

/**
 * Animates the new model in using Android's framework animation system.
 *
 * @param <R> The type of resource that will be animated.
 */
public class AnimationTransition<R> implements Transition<R> {

    public final AnimationTransition.TransitionOptions factory;

    public AnimationTransition(AnimationTransition.TransitionOptions factory) {
        this.factory = factory;
    }

    @Override
    public boolean transition(R current, Transition.Target target) {
        View view = ((ViewTarget) target).view;
        if (view != null) {
            view.clearAnimation();
            TransitionFactory.AnimationResource transitionOptions = (TransitionFactory.AnimationResource)factory;
            Animation animation = AnimationUtils.loadAnimation(view.getContext(),transitionOptions.animationId);
            view.startAnimation(animation);
        }
        return false;
    }

    /**
     * An interface for lazily building an animation.
     */
    public interface TransitionOptions {

    }
}
