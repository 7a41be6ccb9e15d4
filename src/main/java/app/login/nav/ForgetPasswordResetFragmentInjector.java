package app.login.nav;

import com.pelvidex.lighthouse.ui.login.ForgetPasswordResetFragment;

public interface ForgetPasswordResetFragmentInjector {

    /**
     * Called at most once per fragment, from ForgetPasswordResetHiltFragment.injectIfNeeded.
     */
    void injectResetFragment(ForgetPasswordResetFragment fragment);

}
