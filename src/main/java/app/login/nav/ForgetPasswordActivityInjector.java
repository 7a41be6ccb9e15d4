/*
 * Lets the generated activity component inject a ForgetPasswordActivity's dependencies.
 */
package app.login.nav;

import com.pelvidex.lighthouse.ui.login.ForgetPasswordActivity;

public interface ForgetPasswordActivityInjector {

    void injectActivity(ForgetPasswordActivity activity);

}
