package app.mine.di;

import app.base.BaseActivity;

/**
 * Hilt base for ChangePasswordActivity: it creates the component lazily and injects through a
 * listener registered at construction.
 */
public abstract class ChangePasswordActivityBase extends BaseActivity implements z7.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ChangePasswordActivityBase() {
        // The listener is registered in the constructor so injection happens on the first context
        // callback, before the subclass uses its fields.
        u(new ChangePasswordActivityInjectListener(this));
    }

    @Override
    public final Object e() {
        // Double-checked locking on a volatile field builds only one activity component manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public androidx.lifecycle.k0_2.b_2 k() {
        return x7.a_2.a(this,
                super.k());
    }
}
