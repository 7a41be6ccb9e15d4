package app.home;

import androidx.lifecycle.k0_2;

import app.base.BaseActivity;

public abstract class BaseHomeActivity extends BaseActivity
        implements z7.b_2 {
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected = false;

    public BaseHomeActivity() {
        // Registered in the constructor so injection happens as soon as a context arrives, before
        // any member use.
        u(new HomeActivityContextListener(this));
    }

    @Override
    public final Object e() {
        // Double-checked locking: the field is volatile so a manager built under the lock is seen
        // fully by other threads.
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
    public k0_2.b_2 k() {
        return x7.a_2.a(this, super.k());
    }
}
