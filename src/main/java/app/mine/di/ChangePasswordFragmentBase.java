package app.mine.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.mine.ChangePasswordFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for ChangePasswordFragment: it holds the component manager and wrapped context, and
 * injects once on attach.
 */
public abstract class ChangePasswordFragmentBase extends BaseFragment implements z7.b_2 {
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean hasFragmentContext;
    public boolean injected = false;

    public ChangePasswordFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is built once; a later attach keeps the first context, which P then
            // checks against.
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.v(), this);
            hasFragmentContext = v7.a_2.a(super.v());
        }
    }

    @Override
    public void P(Activity activity) {
        // Marks the lifecycle callback as handled without calling the superclass.
        D = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching to a different activity fails, since the cached wrapper belongs to the
        // first one.
        n.e1_2.b(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injection runs after the wrapper exists, because it reads the component via e().
        injectIfNeeded();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater W(Bundle savedInstanceState) {
        LayoutInflater inflater = super.W(savedInstanceState);
        // Wrapping the inflater lets inflated views see this fragment's component.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object e() {
        // Double-checked locking with a volatile field gives one manager even under concurrent
        // calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public androidx.lifecycle.k0_2.b_2 k() {
        return x7.a_2.b(this,
                super.k());
    }

    @Override
    public Context v() {
        // This returns null only when the host context is gone and no fragment context was
        // recorded.
        if (super.v() == null && !hasFragmentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so multiple attach paths inject once.
            injected = true;
            ((ChangePasswordFragmentInjector) e()).injectChangePasswordFragment((ChangePasswordFragment) this);
        }
    }
}
