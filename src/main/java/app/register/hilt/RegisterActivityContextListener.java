/*
 * Injects a HiltRegisterActivity into its component the first time its context becomes available.
 */
package app.register.hilt;

import android.content.Context;

import com.pelvidex.lighthouse.ui.register.RegisterActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class RegisterActivityContextListener implements OnContextAvailableListener {

    public final HiltRegisterActivity activity;

    public RegisterActivityContextListener(HiltRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag lives on the activity, so later context callbacks skip injection. The cast
        // needs the activity to be a RegisterActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((RegisterActivityInjector) activity.generatedComponent()).inject((RegisterActivity) activity);
        }
    }
}
