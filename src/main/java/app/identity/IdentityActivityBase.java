package app.identity;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

/**
 * Base that lazily builds the activity component and injects IdentityActivity through the context
 * listener.
 */
public abstract class IdentityActivityBase extends BaseActivity implements z7.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public IdentityActivityBase() {
        // Registered at construction so injection precedes any subclass use of injected fields.
        u(new IdentityActivityContextListener(this));
    }

    @Override
    public final Object e() {
        // Double-checked lazy init guarded by componentLock; volatile makes the published instance
        // visible.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.e();
    }

    @Override
    public ViewModelProvider.Factory k() {
        return x7.a_2.a(this, super.k());
    }
}
