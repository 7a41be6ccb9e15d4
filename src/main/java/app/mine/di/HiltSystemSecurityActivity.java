package app.mine.di;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for SystemSecurityActivity that holds a lazily built activity component.
 */
public abstract class HiltSystemSecurityActivity extends BaseActivity implements z7.b_2 {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltSystemSecurityActivity() {
    u(new SystemSecurityActivityContextListener(this));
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
