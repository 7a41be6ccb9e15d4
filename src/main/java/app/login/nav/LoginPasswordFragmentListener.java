/*
 * Callback interface that hands a LoginPasswordFragment instance to whoever implements it.
 */
package app.login.nav;

import com.pelvidex.lighthouse.ui.login.LoginPasswordFragment;

public interface LoginPasswordFragmentListener {
    void onLoginPasswordFragment(LoginPasswordFragment f);
}
