/*
 * Base activity that lazily creates an ActivityComponentManager and injects itself once, from a
 * listener registered while the object is being built. The manager also supplies the default
 * ViewModel factory, which wraps the factory from BaseActivity.
 */
package app.login.nav;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ForgetPasswordHiltActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    {
        // Registered in the instance initializer so it is in place before any context-available
        // callback can run.
        addOnContextAvailableListener(new ForgetPasswordActivityContextListener(this));
    }

    @Override
    public final GeneratedComponentManager<Object> componentManager() {
        // Forces the manager to exist before the field is read; otherwise this could return null.
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field plus componentLock ensure only one manager is
        // ever created, even when generatedComponent() races.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }

}
