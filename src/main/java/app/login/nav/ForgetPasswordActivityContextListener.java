package app.login.nav;

import android.content.Context;

import com.pelvidex.lighthouse.ui.login.ForgetPasswordActivity;

public class ForgetPasswordActivityContextListener implements a.b_2 {

    public final ForgetPasswordHiltActivity activity;

    public ForgetPasswordActivityContextListener(ForgetPasswordHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        // The flag is set before injecting, so injection runs once even if this fires again. The
        // cast requires the activity to be a ForgetPasswordActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((ForgetPasswordActivityInjector) activity.e()).injectActivity((ForgetPasswordActivity) activity);
        }
    }

}
