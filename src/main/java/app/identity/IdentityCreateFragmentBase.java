/*
 * Connects the identity create fragment to Hilt. On attach it wraps the host context with
 * FragmentComponentManager and then injects the fragment through IdentityCreateFragmentEntryPoint.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so context lookups and inflated
 * views go through that wrapper. The component manager is created lazily, and the default
 * ViewModel factory is routed through Hilt.
 */
package app.identity;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.identity.IdentityCreateFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class IdentityCreateFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initContextWrapper and never reset here, so getContext keeps returning the
     * same wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * The field is volatile so that the double-checked creation in componentManager() publishes a
     * fully built manager, and the first caller creates it under componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectFragment, so the fragment is injected once even if both onAttach overloads run.
     */
    public boolean injected = false;
    /**
     * Read from FragmentGetContextFix when the wrapper is built. When it is true, getContext keeps
     * returning the wrapper even after the fragment's own context is gone.
     */
    public boolean parentContextAvailable;

    public IdentityCreateFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // A first attach passes because the wrapper is still null. A later attach to a different
        // activity fails, because the existing wrapper still points at the old activity.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rewrapped so that views inflated by this fragment see the Hilt context
        // wrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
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
        // Returns null only when the host context is gone and the flag is false. In every other
        // case it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.parentContextAvailable) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((IdentityCreateFragmentEntryPoint) generatedComponent()).injectFragment((IdentityCreateFragment) this);
        }
    }
}
