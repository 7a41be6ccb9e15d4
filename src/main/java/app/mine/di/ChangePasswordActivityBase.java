/*
 * Gives an activity a Hilt component and injects it through a listener registered in the
 * constructor. The listener fires when the activity's context becomes available, casts
 * generatedComponent() to the injector and sets the shared injected flag so injection happens
 * once. The component manager is created lazily under componentLock and also feeds the default
 * view-model factory.
 */
package app.mine.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.lifecycle.ViewModelProvider;
import app.base.BaseActivity;

public abstract class ChangePasswordActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ChangePasswordActivityBase() {
        // Registering here puts the listener in place before the activity's context can become
        // available.
        addOnContextAvailableListener(new ChangePasswordActivityInjectListener(this));
    }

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
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
