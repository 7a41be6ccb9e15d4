/*
 * Base fragment that prepares injection for NoticeMemberListFragment. Either onAttach overload
 * wraps the host context in a component context and then injects once, through generatedComponent
 * cast to NoticeMemberListFragmentComponent. The component manager is created lazily and shared.
 * getContext and onGetLayoutInflater return wrapped contexts, and the ViewModel factory goes
 * through Hilt's fragment factory. The concrete subclass must be NoticeMemberListFragment, since
 * injection casts this to it.
 */
package app.notice.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pelvidex.lighthouse.ui.notice.NoticeMemberListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.base.BaseFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltNoticeMemberListFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Built on first attach and never cleared; onAttach(Activity) checks its activity against the
     * new host.
     */
    public ContextWrapper componentContext;

    /**
     * Holds the FragmentGetContextFix flag read when the wrapper was built; getContext uses it to
     * decide whether a detached fragment still returns the wrapper.
     */
    public boolean contextCreated;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Only the first call builds the wrapper and reads the flag; later calls change nothing.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Set before the inject call, so any later onAttach skips injection.
     */
    public boolean injected = false;

    public HiltNoticeMemberListFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A fragment kept across hosts fails here, because the stored wrapper's activity differs
        // from the new one.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        injectIfNecessary();
    }

    /**
     * Both overloads can run during one attach; the injected flag means injection happens once.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNecessary();
    }

    /**
     * Wraps the inflater's context so views inflated for this fragment see its component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return
                LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field gives one shared manager.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns null when detached and the flag is false; otherwise it returns the wrapper, building
     * it if missing.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /**
     * Any subclass other than NoticeMemberListFragment throws ClassCastException at this cast.
     */
    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((NoticeMemberListFragmentComponent) generatedComponent()).injectNoticeMemberListFragment((NoticeMemberListFragment) this);
        }
    }
}
