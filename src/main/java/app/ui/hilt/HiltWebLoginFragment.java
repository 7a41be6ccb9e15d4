/*
 * Hilt base for the web login fragment, with the same steps as the scan code base: both attach
 * overloads build the shared context wrapper first and then inject through
 * WebLoginFragmentEntryPoint. The fragment's component manager is created lazily under a lock, and
 * the wrapper also backs getContext and the inflated views. Because every step checks its own
 * field or flag first, a second attach call does not create a new wrapper or inject again.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.camera.WebLoginFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltWebLoginFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Wraps the real context so that lookups through it reach this fragment's component; it is set
     * once and never reset here.
     */
    public ContextWrapper baseContext;
    /**
     * When this flag is true, getContext keeps returning the wrapper even after the real context
     * becomes null.
     */
    public boolean isActivityContext;
    /**
     * Volatile so that a manager published under componentLock is visible to readers that skip the
     * lock.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean isInjected = false;

    public HiltWebLoginFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Called when the fragment is attached to its parent Activity. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must be built before injection, because both steps work through this
        // fragment's context.
        ensureContextWrapper();
        injectIfNeeded();
    }

    /**
     * Called when the Fragment is attached to its parent Activity.
     *
     * @param activity the Fragment's parent Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing context wrapper must belong to the same activity; retained fragments are not supported.
        ContextWrapper contextWrapper = baseContext;
        // If the fragment comes back attached to a different activity, the old wrapper no longer
        // matches, and this throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Wrap the inflater so that inflated views can reach this fragment's component
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        // Two null checks, one outside and one inside the lock, so concurrent first calls still
        // end with a single manager.
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // For example, with no real context and the flag false, the result is null; with the flag
        // true, the saved wrapper is returned.
        if (super.getContext() == null && !isActivityContext) {
            return null;
        }
        ensureContextWrapper();
        return baseContext;
    }

    private void ensureContextWrapper() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!isInjected) {
            // Marked before the call so that re-entrant calls skip injection.
            isInjected = true;
            WebLoginFragmentEntryPoint entryPoint = (WebLoginFragmentEntryPoint) generatedComponent();
            entryPoint.injectWebLoginFragment(((WebLoginFragment) this));
        }
    }
}
