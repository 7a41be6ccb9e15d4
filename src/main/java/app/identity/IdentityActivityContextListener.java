package app.identity;

import android.content.Context;

import com.pelvidex.lighthouse.ui.identity.IdentityActivity;

/**
 * Injects IdentityActivity on the first context callback only.
 */
public class IdentityActivityContextListener implements a.b_2 {
    public final IdentityActivityBase activity;

    public IdentityActivityContextListener(IdentityActivityBase identityActivityBase) {
        this.activity = identityActivityBase;
    }

    @Override
    public void a(Context context) {
        IdentityActivityBase identityActivityBase = this.activity;
        if (!identityActivityBase.injected) {
            // Marked before injecting so reentry or a repeat callback skips it.
            identityActivityBase.injected = true;
            ((IdentityActivityEntryPoint) identityActivityBase.e()).injectActivity((IdentityActivity) identityActivityBase);
        }
    }
}
