package app.di;

import app.ui.listeners.AppLockCallback;
import app.ui.listeners.MainActivityInjector;

import com.melbeto.media.vault.ui.activities.AppLockActivity;
import com.melbeto.media.vault.ui.activities.MainActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the activity component: Hilt's view-model factory and fragment entry points, and the
 * injectors the two Hilt activities cast to.
 */
public abstract class BaseActivityComponent implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        MainActivityInjector, AppLockCallback {

    /** The factory of Hilt view models for this activity. */
    public abstract DefaultViewModelFactories.InternalFactoryFactory a();

    /** Builder of a fragment component. */
    public abstract FragmentComponentBuilder d();

    public abstract void injectMainActivity(MainActivity mainActivity);

    public abstract void injectAppLockActivity(AppLockActivity appLockActivity);

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return d();
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    @Override
    public void onLockReady(AppLockActivity activity) {
        injectAppLockActivity(activity);
    }
}
