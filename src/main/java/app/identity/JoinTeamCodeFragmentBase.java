package app.identity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.identity.JoinTeamCodeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import n.e1_2;

/**
 * Base that wraps the fragment context for component lookup and injects JoinTeamCodeFragment once
 * per instance.
 */
public abstract class JoinTeamCodeFragmentBase extends BaseFragment implements z7.b_2 {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextAvailable;

    public JoinTeamCodeFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once; parentContextAvailable records whether the base context was present when
            // the wrapper was made.
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.v(), this);
            this.parentContextAvailable = v7.a_2.a(super.v());
        }
    }

    @Override
    public void P(Activity activity) {
        this.D = true;
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // A second attach to a different activity fails, because the cached wrapper belongs to the
        // first activity.
        e1_2.b(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Called from both attach callbacks; the injected flag limits injection to one run.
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
        // Inflated views get a context pointing to this fragment, so they can reach its component.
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
        // Returns null before attach unless a parent context was recorded; otherwise it returns
        // the wrapper.
        if (super.v() == null && !this.parentContextAvailable) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((JoinTeamCodeFragmentEntryPoint) e()).injectFragment((JoinTeamCodeFragment) this);
        }
    }
}
