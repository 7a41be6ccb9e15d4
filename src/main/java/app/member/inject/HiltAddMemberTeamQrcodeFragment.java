/*
 * Base fragment that ties Hilt injection to attachment. Either onAttach overload builds the
 * context wrapper once through FragmentComponentManager, then injects once by casting the
 * generated component to AddMemberTeamQrcodeFragmentInjector; that component comes from a
 * FragmentComponentManager created lazily under componentLock. getContext and onGetLayoutInflater
 * hand out wrapped contexts instead of the raw host context, and the default ViewModel factory is
 * the superclass's one wrapped by DefaultViewModelFactories.
 */
package app.member.inject;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvidex.lighthouse.ui.member.AddMemberTeamQrcodeFragment;

import app.base.BaseFragment;

abstract public class HiltAddMemberTeamQrcodeFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Null until the first ensureContext and never reset in this class.
     */
    public ContextWrapper fragmentContext;

    public boolean contextReady;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public HiltAddMemberTeamQrcodeFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Built only once. contextReady records FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
     * at that moment, so getContext() can keep returning the wrapper afterwards.
     */
    private void ensureContext() {
        if (fragmentContext == null) {
            fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the lock makes racing first calls create only one.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, its activity must be the one now attaching; a different activity
        // fails checkState with this message.
        Preconditions.checkState(fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // The injected guard makes this a no-op when both onAttach overloads run for one attach.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Before attach super.getContext() is null and contextReady false, so null is returned;
        // once attached, the wrapper is built if needed and returned in place of the raw context.
        if (super.getContext() != null || contextReady) {
            ensureContext();
            return fragmentContext;
        } else {
            return null;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper around the inflater is made on each call, so inflated views get a context
        // tied to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public boolean injected = false;

    public void inject() {
        if (!injected) {
            // Set before the injector call, so neither a repeat attach nor a throw inside
            // injection injects twice; the cast needs this to be an AddMemberTeamQrcodeFragment.
            injected = true;
            ((AddMemberTeamQrcodeFragmentInjector) generatedComponent()).injectTeamQrcodeFragment((AddMemberTeamQrcodeFragment)this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
