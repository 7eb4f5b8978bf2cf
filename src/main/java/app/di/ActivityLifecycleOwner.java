package app.di;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.melbeto.media.vault.base.BaseActivity;

/**
 * Exposes the lifecycle of a {@link BaseActivity}.
 */
public final class ActivityLifecycleOwner implements LifecycleOwner {
    public final BaseActivity activity;

    public ActivityLifecycleOwner(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity's own Lifecycle is returned, so the state always matches that activity.
     */
    @Override
    public Lifecycle getLifecycle() {
        return activity.getLifecycle();
    }
}
