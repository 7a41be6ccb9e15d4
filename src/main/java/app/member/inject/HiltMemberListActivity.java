package app.member.inject;

import androidx.lifecycle.k0_2;

import dagger.hilt.android.internal.managers.a_2;

import app.base.BaseActivity;

abstract public class HiltMemberListActivity extends BaseActivity implements z7.b_2 {

    public volatile a_2 componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object e() {
        // Double-checked locking on a volatile field, so racing e() calls create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager.e();
    }

    public boolean injected = false;

    public HiltMemberListActivity() {
        // Registered in the constructor so the listener is already in place before any context
        // callback fires.
        u(new MemberListActivityContextListener(this));
    }

    @Override
    public k0_2.b_2 k() {
        return x7.a_2.a(this, super.k());
    }
}
