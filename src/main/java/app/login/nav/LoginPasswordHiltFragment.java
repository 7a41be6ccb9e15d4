/*
 * Base fragment for LoginPasswordFragment that creates its Hilt component on demand, hands out a
 * component-aware context and inflater, and injects itself once. Attaching through either overload
 * wraps the host context and then injects. The FragmentComponentManager behind generatedComponent
 * is built at most once under componentLock.
 */
package app.login.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.login.LoginPasswordFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class LoginPasswordHiltFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Derived from the first attached context and kept afterwards; getContext returns it.
     */
    public ContextWrapper contextWrapper;

    public boolean injected = false;

    /**
     * Only ever set in the same step as contextWrapper, so a true value implies the wrapper
     * exists.
     */
    public boolean isHiltContext;
    public LoginPasswordHiltFragment(int i) {
        super(i);
    }

    /**
     * Skips all work when the wrapper already exists, so later attaches keep the original.
     */
    private void ensureContextWrapper() {
            if (contextWrapper == null) {
                contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            }
        }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Stops a re-attach to a different activity, since the kept wrapper belongs to the first
        // one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
            // super.onAttach runs before the wrapper is built from super.getContext().
            super.onAttach(context);
            ensureContextWrapper();
            injectIfNeeded();
        }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
            // Each call returns an inflater over a newly built wrapper of the BaseFragment
            // inflater.
            return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
        }

    @Override
    public final GeneratedComponentManager<Object> componentManager() {
        // Makes sure the manager has been created before returning the field.
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
            // The volatile read and the locked recheck together create exactly one manager under
            // concurrent calls.
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new FragmentComponentManager(this);
                    }
                }
            }
            return componentManager.generatedComponent();
        }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }

    @Override
    public Context getContext() {
            // Returns null after detach unless isHiltContext is true, in which case the earlier
            // wrapper comes back.
            if (super.getContext() == null && !isHiltContext) {
                return null;
            }
            ensureContextWrapper();
            return contextWrapper;
        }

    public void injectIfNeeded() {
            // Both onAttach overloads end here; with the flag set first, only one injection
            // happens. The cast requires a LoginPasswordFragment.
            if (!injected) {
                injected = true;
                ((LoginPasswordFragmentListener) generatedComponent()).onLoginPasswordFragment((LoginPasswordFragment) this);
            }
        }

}
