/*
 * Callback interface that hands a LoginCodeFragment instance to whoever implements it.
 */
package app.login.nav;

import com.pelvidex.lighthouse.ui.login.LoginCodeFragment;

public interface LoginCodeFragmentListener {
    void onLoginCodeFragment(LoginCodeFragment f);
}
