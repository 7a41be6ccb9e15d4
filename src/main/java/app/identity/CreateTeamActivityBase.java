/*
 * Connects the create-team activity to Hilt. The constructor registers a
 * CreateTeamActivityContextListener, which injects the activity once its context is available.
 * componentManager() lazily creates the ActivityComponentManager whose component performs that
 * injection, and the default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.identity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

public abstract class CreateTeamActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * The field is volatile and paired with componentLock for double-checked creation, so threads
     * that race to create it all end up with the same manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * The context listener sets this before injecting, so injection runs once.
     */
    public boolean injected = false;

    public CreateTeamActivityBase() {
        addOnContextAvailableListener(new CreateTeamActivityContextListener(this));
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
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
