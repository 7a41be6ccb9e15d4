package app.mine.di;

import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.ChangePasswordActivity;

/**
 * Injects ChangePasswordActivity on the first callback; the injected flag makes later calls do
 * nothing.
 */
public class ChangePasswordActivityInjectListener implements a.b_2 {

    public final ChangePasswordActivityBase owner;

    public ChangePasswordActivityInjectListener(ChangePasswordActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        if (!owner.injected) {
            // The flag is set before injecting, so a reentrant callback cannot inject twice.
            owner.injected = true;
            ((ChangePasswordActivityInjector) (owner.e()))
                    .injectChangePasswordActivity((ChangePasswordActivity) owner);
        }
    }
}
