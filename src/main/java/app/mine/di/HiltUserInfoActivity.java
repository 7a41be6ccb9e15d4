/*
 * Base activity supplying a Hilt activity component for UserInfoActivity. The constructor
 * registers a UserInfoActivityContextListener, which injects via generatedComponent once the
 * context is ready. generatedComponent builds the ActivityComponentManager lazily, and default
 * view models come through Hilt's activity factory wrapping the superclass factory.
 */
package app.mine.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.base.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltUserInfoActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltUserInfoActivity() {
    addOnContextAvailableListener(new UserInfoActivityContextListener(this));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile field makes this first check lock-free once the manager exists. The recheck
    // under the lock stops a second manager from being built by a racing thread.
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
