/*
 * Callback interface that hands a LoginActivity instance to whoever implements it.
 */
package app.login.nav;

import com.pelvidex.lighthouse.ui.login.LoginActivity;

public interface LoginActivityListener {
    void onLoginActivity(LoginActivity activity);
}
