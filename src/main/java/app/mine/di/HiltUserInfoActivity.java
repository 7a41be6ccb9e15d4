package app.mine.di;

import app.base.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for UserInfoActivity that holds a lazily built activity component.
 */
public abstract class HiltUserInfoActivity extends BaseActivity implements z7.b_2 {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltUserInfoActivity() {
    u(new UserInfoActivityContextListener(this));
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
