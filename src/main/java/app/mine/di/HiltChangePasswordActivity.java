/*
 * Base activity that provides its subclass a Hilt activity component and Hilt's view-model
 * factory. Its constructor registers a SystemPrivacyActivityInjector, built around this activity,
 * as the context-available listener. generatedComponent builds the ActivityComponentManager lazily
 * the first time it is needed.
 */
package app.mine.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltChangePasswordActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltChangePasswordActivity() {
    addOnContextAvailableListener(new SystemPrivacyActivityInjector(this));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // This is the double-checked pattern. The volatile read avoids locking after publication, and
    // the locked recheck ensures a single manager when threads race on first use.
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
