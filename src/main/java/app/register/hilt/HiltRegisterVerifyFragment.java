/*
 * Hilt base class for RegisterVerifyFragment. On attach it builds a context wrapper tied to the
 * fragment, then injects the fragment once through a lazily created component. getContext, the
 * layout inflater and the default ViewModel factory all go through Hilt, so views and ViewModels
 * see the fragment's component.
 */
package app.register.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pelvidex.lighthouse.ui.register.RegisterVerifyFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class HiltRegisterVerifyFragment extends BaseFragment implements GeneratedComponentManager {

    /** ContextWrapper instance. Null until {@link #ensureContext()} first runs. */
    public ContextWrapper contextWrapper;

    /**
     * Set only in ensureContext, from FragmentGetContextFix.isFragmentGetContextFixDisabled;
     * getContext reads it once the host context is gone.
     */
    public boolean contextFixEnabled;

    /**
     * Volatile for the double-checked creation in generatedComponent, so a thread that sees it
     * non-null also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /** Whether fragment's injection occurred. */
    public boolean injected = false;

    public HiltRegisterVerifyFragment(int action) {
        super(action);
    }

    /** Lazily initializes the {@link #contextWrapper} if needed. */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper =
                    FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContext, so it holds the wrapper from an earlier attach; on the first
        // attach it is null and the check passes.
        ContextWrapper
                wrapper = contextWrapper;
        // Check that this was only called with the same activity or wrapper context.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around the superclass inflater on each call, so inflated views get
        // a context tied to this fragment.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) { //第一次检查，延时加锁
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);//第二次检查
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate that the Hilt factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // With no host attached, this returns null unless contextFixEnabled is true. Because
        // ensureContext sets that flag together with the wrapper, the cached wrapper comes back in
        // that case.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    public void inject() {
        if (!injected) {
            // Both onAttach overloads call inject, and setting the flag first makes only the first
            // call inject.
            injected = true;
            // The component must implement RegisterVerifyFragmentInjector, and casting this fails
            // for any subclass but RegisterVerifyFragment.
            RegisterVerifyFragmentInjector injector = ((RegisterVerifyFragmentInjector) generatedComponent());
            injector.inject((RegisterVerifyFragment) this);
        }
    }
}
