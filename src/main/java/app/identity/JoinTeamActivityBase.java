package app.identity;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

/**
 * Base that lazily builds the activity component and injects JoinTeamActivity through the context
 * listener.
 */
public abstract class JoinTeamActivityBase extends BaseActivity implements z7.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public JoinTeamActivityBase() {
        // Registered in the constructor so injection runs before any subclass code touches
        // injected fields.
        u(new JoinTeamActivityContextListener(this));
    }

    @Override
    public final Object e() {
        // Double-checked lazy init; the volatile field ensures other threads see the finished
        // instance.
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
