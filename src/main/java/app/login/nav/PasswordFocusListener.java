/*
 * Mirrors a view's focus onto the selected state of the binding's mobileSection.
 */
package app.login.nav;

import app.databinding.LoginPasswordBinding;

import android.view.View;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final LoginPasswordBinding binding;

    public PasswordFocusListener(LoginPasswordBinding b) {
        binding = b;
    }

    @Override
    public final void onFocusChange(final View v, final boolean b) {
        final LoginPasswordBinding passwordBinding = binding;
        // Gaining focus marks the section selected and losing focus clears it, whichever view the
        // listener is attached to.
        passwordBinding.mobileSection.setSelected(b);
    }
}
