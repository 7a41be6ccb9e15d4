/*
 * Callback interface that hands a LoginVerifyFragment instance to whoever implements it.
 */
package app.login.nav;

import com.pelvidex.lighthouse.ui.login.LoginVerifyFragment;

public interface LoginVerifyFragmentListener {
    void onLoginVerifyFragment(LoginVerifyFragment fragment);
}
