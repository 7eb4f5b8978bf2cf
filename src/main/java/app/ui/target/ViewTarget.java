package app.ui.target;

import android.view.View;

import app.transition.Transition;

/**
 * A transition target that is a view (AnimationTransition animates {@link #view}).
 */
public class ViewTarget implements Transition.Target {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }
}
