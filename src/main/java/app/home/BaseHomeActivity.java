/*
 * Gives the home activity a Hilt activity component, created only when first needed, and a
 * ViewModel factory that goes through that component. The constructor registers a listener that
 * injects the activity once its context exists. The listener reaches the component through
 * generatedComponent(). componentManager() builds the manager with double-checked locking on
 * componentLock, and the volatile field lets other threads see the finished instance.
 */
package app.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.base.BaseActivity;

public abstract class BaseHomeActivity extends BaseActivity
        implements GeneratedComponentManagerHolder {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    /**
     * HomeActivityContextListener sets this before it injects, so injection runs at most once.
     */
    public boolean injected = false;

    public BaseHomeActivity() {
        addOnContextAvailableListener(new HomeActivityContextListener(this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
