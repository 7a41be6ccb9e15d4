/*
 * Makes the activity-retained component the source of activity-component builders. Hilt's
 * ActivityComponentManager looks up activityComponentBuilder through this entry point, and the
 * call is handed to createActivityCBuilder, which the concrete subclass implements.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/** The retained component's entry points, answered by ApplicationComponent.ActivityRetainedCImpl. */
public abstract class ActivityRetainedCImplBase implements GeneratedComponent, ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * A subclass supplies this, along with any entry-point method left abstract here.
     * activityComponentBuilder only forwards to it.
     */
    public abstract ActivityComponentBuilder createActivityCBuilder();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return createActivityCBuilder();
    }
}
