/*
 * Gives a fragment its Hilt component and injects it once it is attached. Attaching wraps the host
 * context, then injectIfNeeded casts generatedComponent() to the injector and this to
 * ChangeMobileChangeFragment, so only that subclass may extend it. The component manager is built
 * lazily and shared by injection and the view-model factory, while getContext and
 * onGetLayoutInflater hand out wrapped contexts.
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

import com.pelvidex.lighthouse.ui.mine.ChangeMobileChangeFragment;


public abstract class ChangeMobileChangeFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;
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
            // which is why onAttach(Activity) checks the activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasFragmentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a repeat attach, the activity behind the cached wrapper must be the one now
        // attaching, or the check fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // injectIfNeeded runs after the wrapper exists, because injection reads the component
        // through generatedComponent().
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both steps are guarded by a null check and a flag, so repeating them after the other
        // onAttach overload has no effect.
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapped around the inflater's own, not
        // the plain host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked read skips the lock once set, and the read inside
        // it stops two threads from each creating a manager.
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
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before the first attach the base context is null and the flag is still false, so null is
        // returned instead of wrapping a null context.
        if (super.getContext() == null && !hasFragmentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach call never injects twice.
            injected = true;
            ((ChangeMobileChangeInjector) generatedComponent()).injectChangeMobileChangeFragment((ChangeMobileChangeFragment) this);
        }
    }
}
