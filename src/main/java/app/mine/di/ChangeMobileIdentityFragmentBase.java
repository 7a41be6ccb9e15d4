/*
 * Attaches a Hilt component to a fragment and injects the fragment into it the first time it
 * attaches. Each onAttach overload wraps the host context before injecting, and injectIfNeeded
 * casts this to ChangeMobileIdentityFragment, so that must be the concrete subclass. A lazily
 * built, lock-guarded component manager backs generatedComponent, while getContext, the layout
 * inflater and the default view-model factory all route through Hilt's wrappers.
 */
package app.mine.di;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.mine.ChangeMobileIdentityFragment;


public abstract class ChangeMobileIdentityFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread seeing it non-null also sees a fully built manager; it is only
     * assigned inside the lock in componentManager().
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Copied from the library flag when the wrapper is built; while true, getContext keeps
     * returning the cached wrapper even after the base context goes null.
     */
    public boolean hasFragmentContext;
    public boolean injected = false;

    public ChangeMobileIdentityFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is built once, so later attaches reuse the first context; onAttach(Activity) checks it
            // against the activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasFragmentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The wrapper must exist before injecting, since injection goes through generatedComponent().
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive Hilt's wrapper around the inflater rather than the bare inflater
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories, which returns the factory
        // this fragment's view models are created with.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasFragmentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Marking before injecting means a second onAttach, from either overload, skips
            // injection.
            injected = true;
            ((ChangeMobileIdentityInjector) generatedComponent()).injectChangeMobileIdentityFragment((ChangeMobileIdentityFragment) this);
        }
    }
}
