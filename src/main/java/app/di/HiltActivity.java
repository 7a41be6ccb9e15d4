package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The written Hilt bases of screens whose generated one the tree lacked: builds the activity
 * component lazily, injects the activity on the first context callback, and gives its view models
 * Hilt's factory.
 */
public abstract class HiltActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * The field is volatile so the double-checked lock below hands other threads a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * This flag makes inject run at most once per activity instance, even if the listener fires
     * again.
     */
    private boolean injected = false;

    public HiltActivity() {
        // The listener is registered in the constructor, so it fires from
        // ComponentActivity.onCreate. Fields are therefore set by the time a subclass's onCreate
        // has called super.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                inject();
            }
        });
    }

    /** Hands the activity to its injector in the activity component. */
    protected abstract void inject();

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This wraps the platform default. Hilt builds the view models bound in its component, and
        // other classes fall back to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
