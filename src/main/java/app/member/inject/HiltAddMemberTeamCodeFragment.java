package app.member.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k0_2;

import com.pelvidex.lighthouse.ui.member.AddMemberTeamCodeFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import app.base.BaseFragment;

import camera.capture.e1_2;

/**
 * Wraps this fragment's context and inflater with the component wrapper. Injection happens once,
 * from whichever attach path runs first.
 */
abstract public class HiltAddMemberTeamCodeFragment extends BaseFragment implements z7.b_2 {

    public ContextWrapper fragmentContext;

    public boolean contextReady;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public HiltAddMemberTeamCodeFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Built only once. contextReady records v7.a_2.a(super.v()) at that moment, so v() can keep
     * returning the wrapper afterwards.
     */
    private void ensureContext() {
        if (fragmentContext == null) {
            fragmentContext = new ViewComponentManager$FragmentContextWrapper(super.v(), this);
            contextReady = v7.a_2.a(super.v());
        }
    }

    @Override
    public final Object e() {
        // Double-checked locking on a volatile field, so racing e() calls create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public void P(Activity activity) {
        D = true;
        // Fails if a second attach brings a different activity, because the wrapper from the first
        // attach would otherwise be reused.
        e1_2.b(fragmentContext == null || f_2.b(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        ensureContext();
        inject();
    }

    @Override
    public Context v() {
        // Returns null only when the base context is null and contextReady is false.
        if (super.v() != null || contextReady) {
            ensureContext();
            return fragmentContext;
        } else {
            return null;
        }
    }

    @Override
    public LayoutInflater W(Bundle savedInstanceState) {
        LayoutInflater inflater = super.W(savedInstanceState);
        // Views inflated here receive the fragment wrapper as their context.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    public boolean injected = false;

    /**
     * P and Q both call this method. The flag makes sure injection runs only once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((AddMemberTeamCodeFragmentInjector)e()).injectTeamCodeFragment((AddMemberTeamCodeFragment)this);
        }
    }

    @Override
    public k0_2.b_2 k() {
        return x7.a_2.b(this, super.k());
    }
}
