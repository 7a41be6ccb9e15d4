/*
 * Runs the one-time injection for ChangePasswordActivityBase once its context is available,
 * casting the owner to ChangePasswordActivity for the injector.
 */
package app.mine.di;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.ChangePasswordActivity;

public class ChangePasswordActivityInjectListener implements OnContextAvailableListener {

    public final ChangePasswordActivityBase owner;

    public ChangePasswordActivityInjectListener(ChangePasswordActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag lives on the owner, so repeated context callbacks inject at most once.
        if (!owner.injected) {
            owner.injected = true;
            ((ChangePasswordActivityInjector) (owner.generatedComponent()))
                    .injectChangePasswordActivity((ChangePasswordActivity) owner);
        }
    }
}
