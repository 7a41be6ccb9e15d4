package app.splash;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.pelvidex.lighthouse.ui.splash.SplashActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * SplashActivity's Hilt base, written like the other screens' ones: the activity component and
 * Hilt's view-model factory, so SplashViewModel gets its repository.
 */
public abstract class HiltSplashActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((SplashActivityInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
            }
        });
    }

    /** Implemented by the activity component. */
    public interface SplashActivityInjector {
        void injectSplashActivity(SplashActivity splashActivity);
    }

    @Override
    public final GeneratedComponentManager<Object> componentManager() {
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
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
