package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k0_2;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.home.HomeFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import n.e1_2;

public abstract class BaseHomeFragment extends BaseFragment
        implements z7.b_2 {
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean contextCreated;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public boolean injected = false;

    public BaseHomeFragment(int paramInt) {
        super(paramInt);
    }

    @Override
    public void P(Activity paramActivity) {
        D = true;
        ContextWrapper localContextWrapper = componentContext;
        // A fragment reattached to a different activity would keep a wrapper bound to the old one,
        // so this check fails in that case.
        e1_2.b((localContextWrapper == null) || (dagger.hilt.android.internal.managers.f_2.b(localContextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both attach paths initialize then inject; the guards in each make repeated calls
        // harmless.
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public void Q(Context paramContext) {
        super.Q(paramContext);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater W(Bundle paramBundle) {
        LayoutInflater localLayoutInflater = super.W(paramBundle);
        // Wrapping the inflater ties inflated views to this fragment's component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(localLayoutInflater, this));
    }

    @Override
    public final Object e() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.e();
    }

    @Override
    public k0_2.b_2 k() {
        return x7.a_2.b(this, super.k());
    }

    @Override
    public Context v() {
        // Before attach there is no context to wrap, so null is returned instead of building a
        // wrapper around null.
        if ((super.v() == null) && (!contextCreated)) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    private void initComponentContext() {
        // Built only once; later calls keep the first wrapper, which is why the attach check
        // compares against it.
        if (componentContext == null) {
            Context context = super.v();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            contextCreated = v7.a_2.a(super.v());
        }
    }

    public void injectIfNeeded() {
        // Set before injecting so a reentrant call cannot inject twice.
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) e()).injectHomeFragment((HomeFragment) this);
        }
    }
}
