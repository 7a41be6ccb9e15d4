package app.login.nav;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ForgetPasswordHiltActivity extends BaseActivity implements z7.b_2 {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    {
        // Instance initializer, so it runs during construction, before any subclass constructor
        // body.
        u(new ForgetPasswordActivityContextListener(this));
    }

    @Override
    public final Object e() {
        // Double-checked locking. The volatile field plus componentLock ensure only one manager is
        // ever created, even when e() races.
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
    public ViewModelProvider.Factory k() {
            return x7.a_2.a(this, super.k());
        }

}
