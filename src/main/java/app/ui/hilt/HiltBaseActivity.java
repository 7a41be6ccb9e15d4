/*
 * Base activity that supplies Hilt injection. The constructor registers a
 * ScanCodeActivityCallback, which injects once the context is available. The component manager is
 * created lazily and shared, and view model lookups use Hilt's activity factory.
 */
package app.ui.hilt;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Guards the lazy creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Volatile so that a manager created under the lock is fully visible to threads that read it
     * without taking the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public HiltBaseActivity() {
        super();
        addOnContextAvailableListener(new ScanCodeActivityCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // The double check means only one ActivityComponentManager is ever created, even when
        // several threads call this method at the same time.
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
