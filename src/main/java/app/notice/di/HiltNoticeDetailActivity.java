package app.notice.di;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import inject.ComponentManager;
import viewmodel.ViewModelFactories;

public abstract class HiltNoticeDetailActivity extends BaseActivity implements ComponentManager {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Registered in the constructor so the injector is in place before any context becomes
     * available.
     */
    public HiltNoticeDetailActivity() {
        addOnContextAvailableListener(new NoticeDetailActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates exactly one manager per activity,
        // even with calls from several threads.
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
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
