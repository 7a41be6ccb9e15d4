package app.identity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.identity.CreateTeamFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import n.e1_2;

/**
 * Base that wraps the fragment context for component lookup and injects CreateTeamFragment once
 * per instance.
 */
public abstract class CreateTeamFragmentBase extends BaseFragment implements z7.b_2 {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextAvailable;

    public CreateTeamFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        // The wrapper is built only once; parentContextAvailable records whether the base context
        // could be used at that point.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.v(), this);
            this.parentContextAvailable = v7.a_2.a(super.v());
        }
    }

    @Override
    public void P(Activity activity) {
        this.D = true;
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Reattaching to a different activity fails this check, since the cached wrapper and
        // injected fields belong to the first one.
        e1_2.b(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both attach callbacks call this; the injected flag makes the second call do nothing.
        injectFragment();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater W(Bundle savedInstanceState) {
        LayoutInflater inflater = super.W(savedInstanceState);
        // Inflated views get a context that points back to this fragment, so they can find its
        // component.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object e() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.e();
    }

    @Override
    public ViewModelProvider.Factory k() {
        return x7.a_2.b(this, super.k());
    }

    @Override
    public Context v() {
        // Returns null only while no base context exists and none was recorded; otherwise it
        // returns the wrapper, not the raw context.
        if (super.v() == null && !this.parentContextAvailable) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public void injectFragment() {
        // Injects at most once, even though both attach callbacks call this.
        if (!this.injected) {
            this.injected = true;
            ((CreateTeamFragmentEntryPoint) e()).injectFragment((CreateTeamFragment) this);
        }
    }
}
