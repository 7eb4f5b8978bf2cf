package app.di;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the root (singleton) component. Hilt's runtime reaches the application's component
 * through these entry points; each answers with the method AppComponentImpl names it by.
 */
public abstract class AppComponent implements SingletonComponent, GeneratedComponent, AppInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /** Builder of the service component. */
    public abstract ServiceComponentBuilder a();

    /** The values bound for @DisableFragmentGetContextFix. */
    public abstract Set<Boolean> c();

    /** Builder of the activity-retained component. */
    public abstract ActivityRetainedComponentBuilder d();

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return d();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return a();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return c();
    }
}
