package app.identity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.identity.CreateTeamSuccessFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import n.e1_2;

/**
 * Base that wraps the fragment context for component lookup and injects CreateTeamSuccessFragment
 * once per instance.
 */
public abstract class CreateTeamSuccessFragmentBase extends BaseFragment implements z7.b_2 {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextAvailable;

    public CreateTeamSuccessFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is made once, and parentContextAvailable keeps the state of the base
            // context at that moment.
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.v(), this);
            this.parentContextAvailable = v7.a_2.a(super.v());
        }
    }

    @Override
    public void P(Activity activity) {
        this.D = true;
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Fails when the fragment is attached to a different activity than the one its wrapper
        // already holds.
        e1_2.b(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injection runs on either attach path, and the injected flag keeps it to a single run.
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
        // Wraps the inflater context so views inflated here can resolve this fragment's component.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object e() {
        // Double-checked lazy creation under componentLock; the volatile field makes the result
        // visible to other threads.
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
        // Returns null before attach unless a parent context was recorded; after that the wrapper
        // is always returned.
        if (super.v() == null && !this.parentContextAvailable) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((CreateTeamSuccessFragmentEntryPoint) e()).injectFragment((CreateTeamSuccessFragment) this);
        }
    }
}
