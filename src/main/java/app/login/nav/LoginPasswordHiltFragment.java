package app.login.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.login.LoginPasswordFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import camera.capture.e1_2;

public abstract class LoginPasswordHiltFragment extends BaseFragment implements z7.b_2 {

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean injected = false;

    public boolean isHiltContext;
    public LoginPasswordHiltFragment(int i) {
        super(i);
    }

    /**
     * Built only once. Later calls keep the first wrapper and the first isHiltContext value.
     */
    private void ensureContextWrapper() {
            if (contextWrapper == null) {
                contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.v(), this);
                isHiltContext = v7.a_2.a(super.v());
            }
        }

    @Override
    public void P(Activity activity) {
        D = true;
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must come from the same activity. A fragment retained across activities
        // fails this check.
        e1_2.b(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void Q(Context context) {
            // super.Q runs before the wrapper is built from super.v().
            super.Q(context);
            ensureContextWrapper();
            injectIfNeeded();
        }

    @Override
    public LayoutInflater W(Bundle bundle) {
            // Inflation uses a fresh fragment-bound wrapper around super's result.
            return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(super.W(bundle), this));
        }

    @Override
    public final Object e() {
            // Double-checked locking on the volatile field, so only one manager is ever created.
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
    public ViewModelProvider.Factory k() {
            return x7.a_2.b(this, super.k());
        }

    @Override
    public Context v() {
            // Returns null only when super has no context and no Hilt context was recorded.
            // Otherwise it returns the wrapper, creating it if needed.
            if (super.v() == null && !isHiltContext) {
                return null;
            }
            ensureContextWrapper();
            return contextWrapper;
        }

    /**
     * The flag is set before the call, so injection runs once even though both P and Q reach here.
     * The cast requires the concrete LoginPasswordFragment.
     */
    public void injectIfNeeded() {
            if (!injected) {
                injected = true;
                ((LoginPasswordFragmentListener) e()).onLoginPasswordFragment((LoginPasswordFragment) this);
            }
        }

}
