/*
 * Builds the root ApplicationComponent on demand around an ApplicationContextModule for this
 * application. In onCreate it injects the application from that component before Application's own
 * onCreate runs.
 */
package app.di;

import android.app.Application;

import com.pelvidex.lighthouse.LighthouseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * LighthouseApplication's Hilt base: holds the root component the activities and fragments reach
 * through their component managers.
 */
public abstract class HiltLighthouseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * ApplicationComponentManager runs this supplier on the first generatedComponent call, so the
     * component is built lazily and only once per application.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new ApplicationComponent(new ApplicationContextModule(this)));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Injection comes before super.onCreate. The cast throws if the running subclass is not a
     * LighthouseApplication.
     */
    @Override
    public void onCreate() {
        ((ApplicationComponent) generatedComponent()).injectApplication((LighthouseApplication) this);
        super.onCreate();
    }
}
