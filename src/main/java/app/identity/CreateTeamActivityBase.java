package app.identity;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

/**
 * Base that lazily builds the activity component and injects CreateTeamActivity through the
 * context listener.
 */
public abstract class CreateTeamActivityBase extends BaseActivity implements z7.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public CreateTeamActivityBase() {
        // Registered in the constructor so injection happens as soon as a context is available,
        // before subclass code uses injected fields.
        u(new CreateTeamActivityContextListener(this));
    }

    @Override
    public final Object e() {
        // Double-checked lazy init; componentManager is volatile so other threads see it fully
        // built.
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
