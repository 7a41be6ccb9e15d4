/*
 * Hilt base class for WechatRegisterActivity. It creates the activity's component lazily and
 * injects it once, through WechatRegisterActivityContextListener, as soon as the activity's
 * context is available.
 */
package app.register.hilt;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltWechatRegisterActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile with the double check in generatedComponent, so the manager is built once across
     * threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /** Whether injection occurred. */
    public boolean injected = false;

    /**
     * Registers the listener in the constructor so it is in place before the context becomes
     * available; the listener sets injected.
     */
    public HiltWechatRegisterActivity() {
        // 上下文可以应用之后，会触发 OnContextAvailableListener.onContextAvailable
        addOnContextAvailableListener(new WechatRegisterActivityContextListener(this));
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
        // Hilt's activity factory wraps the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
