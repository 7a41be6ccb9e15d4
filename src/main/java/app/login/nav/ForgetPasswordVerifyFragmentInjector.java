package app.login.nav;

import com.pelvidex.lighthouse.ui.login.ForgetPasswordVerifyFragment;

public interface ForgetPasswordVerifyFragmentInjector {

    void injectVerifyFragment(ForgetPasswordVerifyFragment fragment);

}
