/*
 * Injects a ForgetPasswordActivity through its Hilt component once the activity's context becomes
 * available.
 */
package app.login.nav;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelvidex.lighthouse.ui.login.ForgetPasswordActivity;

public class ForgetPasswordActivityContextListener implements OnContextAvailableListener {

    public final ForgetPasswordHiltActivity activity;

    public ForgetPasswordActivityContextListener(ForgetPasswordHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injection, so a repeated callback skips it; the cast fails unless
        // the activity is a ForgetPasswordActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((ForgetPasswordActivityInjector) activity.generatedComponent()).injectActivity((ForgetPasswordActivity) activity);
        }
    }

}
