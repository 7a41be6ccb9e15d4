/*
 * Gives the home fragment a Hilt fragment component, a context wrapper tied to that component, and
 * injection that runs once. Either onAttach overload builds the wrapper from the host context and
 * then injects. The same wrapper backs getContext() and the layout inflater, so views the fragment
 * inflates resolve through the component. componentManager() creates its manager lazily under
 * componentLock.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.home.HomeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHomeFragment extends BaseFragment
        implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean contextCreated;
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    public BaseHomeFragment(int paramInt) {
        super(paramInt);
    }

    @Override
    public void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        ContextWrapper localContextWrapper = componentContext;
        // A retained fragment attached again to a different activity would still hold a wrapper
        // around the old one, and this check then throws IllegalStateException. The first attach
        // has a null wrapper, so it passes.
        Preconditions.checkState((localContextWrapper == null) || (FragmentComponentManager.findActivity(localContextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context paramContext) {
        super.onAttach(paramContext);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null only while both the base context is null and contextCreated is false. Once
        // contextCreated is true, the stored wrapper comes back even after the base context is
        // gone.
        if ((super.getContext() == null) && (!contextCreated)) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    private void initComponentContext() {
        // The wrapper is built once, so later calls keep the one bound to the context seen at the
        // first attach.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Records whether Hilt's getContext fix is disabled. That flag decides whether
            // getContext() keeps returning the wrapper after the base context becomes null.
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        // The flag is set before the call, so a second onAttach does not inject again. The cast
        // needs this to be a HomeFragment.
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }
}
