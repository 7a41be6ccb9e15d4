/*
 * Base activity that wires injection for NoticeDetailActivity. The constructor registers a
 * NoticeDetailActivityInjector that fires once a context is available and injects through
 * generatedComponent, whose ActivityComponentManager is built lazily. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package app.notice.di;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltNoticeDetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by NoticeDetailActivityInjector before it injects, so a later context callback skips
     * injection.
     */
    public boolean injected = false;

    public HiltNoticeDetailActivity() {
        addOnContextAvailableListener(new NoticeDetailActivityInjector(this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field means only one manager is created even
        // under concurrent calls.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
