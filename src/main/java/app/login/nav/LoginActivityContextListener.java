package app.login.nav;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelvidex.lighthouse.ui.login.LoginActivity;

public class LoginActivityContextListener implements OnContextAvailableListener {

    public final LoginHiltActivity activity;

    public LoginActivityContextListener(LoginHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so this runs once per activity. The cast requires a
        // LoginActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((LoginActivityListener) activity.generatedComponent()).onLoginActivity((LoginActivity) activity);
        }
    }

}
