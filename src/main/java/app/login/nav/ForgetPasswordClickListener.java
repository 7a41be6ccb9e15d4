package app.login.nav;

import android.view.View;

import com.pelvidex.lighthouse.ui.login.ForgetPasswordActivity;

public final class ForgetPasswordClickListener implements View.OnClickListener {

    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final ForgetPasswordClickListener INSTANCE = new ForgetPasswordClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads the activity's static field; the click has no other effect.
        int i = ForgetPasswordActivity.DEFAULT_FLAG;
    }

}
