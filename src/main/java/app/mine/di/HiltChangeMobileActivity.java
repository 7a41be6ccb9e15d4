package app.mine.di;

import app.base.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for ChangeMobileActivity that holds a lazily built activity component.
 */
public abstract class HiltChangeMobileActivity extends BaseActivity implements z7.b_2 {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltChangeMobileActivity() {
    u(new ChangeMobileActivityContextListener(this));
  }

  @Override
  public final Object e() {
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
    return x7.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
