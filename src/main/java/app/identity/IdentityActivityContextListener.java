/*
 * Injects the identity activity the first time its context becomes available. The listener sets
 * the injected flag, casts the activity's component to IdentityActivityEntryPoint and calls
 * injectActivity. Later callbacks see the flag and do nothing. The cast to IdentityActivity throws
 * if the listener was given any other subclass.
 */
package app.identity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.pelvidex.lighthouse.ui.identity.IdentityActivity;

public class IdentityActivityContextListener implements OnContextAvailableListener {
    public final IdentityActivityBase activity;

    public IdentityActivityContextListener(IdentityActivityBase identityActivityBase) {
        this.activity = identityActivityBase;
    }

    @Override
    public void onContextAvailable(Context context) {
        IdentityActivityBase identityActivityBase = this.activity;
        if (!identityActivityBase.injected) {
            identityActivityBase.injected = true;
            ((IdentityActivityEntryPoint) identityActivityBase.generatedComponent()).injectActivity((IdentityActivity) identityActivityBase);
        }
    }
}
