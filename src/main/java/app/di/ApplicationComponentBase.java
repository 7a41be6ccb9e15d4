/*
 * Gives the root singleton component the entry points that Hilt's Android runtime and
 * AppEntryPoint callers look up on it. Three of the four overrides forward to abstract methods the
 * concrete subclass implements. retainedComponentBuilder instead returns a builder that creates
 * ApplicationComponent.ActivityRetainedCImpl around this root.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import com.pelvidex.lighthouse.LighthouseApplication;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;

import app.lighthouse.coroutine.ApplicationViewModel;
import di.AppEntryPoint;

/**
 * The entry points Hilt's runtime reaches the root component through, answered by the members
 * ApplicationComponent writes.
 */
public abstract class ApplicationComponentBase implements GeneratedComponent, SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, AppEntryPoint {

    /**
     * HiltLighthouseApplication.onCreate calls this on the component it has just obtained, to fill
     * the application's injected members.
     */
    public abstract void injectApplication(LighthouseApplication lighthouseApplication);

    public abstract Set<Boolean> getBooleanSet();

    public abstract ApplicationViewModel provideAppRepository();

    public abstract ServiceComponentBuilder serviceCBuilder();

    @Override
    public ApplicationViewModel applicationViewModel() {
        return provideAppRepository();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Every build() makes a new retained component with this root as its parent. The cast
        // relies on the concrete root being ApplicationComponent and throws ClassCastException for
        // any other subclass.
        return () -> new ApplicationComponent.ActivityRetainedCImpl((ApplicationComponent) this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return serviceCBuilder();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return getBooleanSet();
    }
}
