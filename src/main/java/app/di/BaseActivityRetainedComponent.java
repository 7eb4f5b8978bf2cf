package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the activity-retained component: the entry points Hilt's activity managers ask it for.
 */
public abstract class BaseActivityRetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /** The lifecycle that is cleared with the retained component. */
    public abstract ActivityRetainedLifecycle a();

    /** Builder of an activity component. */
    public abstract ActivityComponentBuilder b();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return a();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return b();
    }
}
