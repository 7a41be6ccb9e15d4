package app.mine.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.mine.ChangeMobileChangeFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for ChangeMobileChangeFragment: it holds the component manager and wrapped context,
 * and injects once on attach.
 */
public abstract class ChangeMobileChangeFragmentBase extends BaseFragment implements z7.b_2 {
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean hasFragmentContext;
    public boolean injected = false;

    public ChangeMobileChangeFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is created once and reused, so a second attach keeps the first context,
            // which is why P checks the activity.
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.v(), this);
            hasFragmentContext = v7.a_2.a(super.v());
        }
    }

    @Override
    public void P(Activity activity) {
        // Marks the lifecycle callback as handled without calling the superclass.
        D = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching to a different activity fails here, because the cached wrapper still points
        // at the old one.
        n.e1_2.b(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // injectIfNeeded runs after the wrapper exists, because injection reads the component
        // through e().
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
        // Wrapping the inflater ties inflated views to this fragment's component, so views get
        // fragment-scoped bindings.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object e() {
        // Double-checked locking: the volatile field plus the lock make concurrent callers build
        // only one manager.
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
        // With no host context and none recorded earlier, this returns null, matching a detached
        // fragment.
        if (super.v() == null && !hasFragmentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a second P or Q call never injects twice.
            injected = true;
            ((ChangeMobileChangeInjector) e()).injectChangeMobileChangeFragment((ChangeMobileChangeFragment) this);
        }
    }
}
