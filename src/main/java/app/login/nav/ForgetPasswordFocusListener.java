/*
 * Marks the verify screen's mobile view selected while the watched field has focus and clears it
 * when focus leaves; a null binding throws on the first focus change.
 */
package app.login.nav;

import app.databinding.ForgetVerifyBinding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordFocusListener implements View.OnFocusChangeListener {
    public final ForgetVerifyBinding binding;

    public ForgetPasswordFocusListener(ForgetVerifyBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ForgetVerifyBinding binding2 = this.binding;
        Intrinsics.checkNotNullParameter(binding2, "$this_with");
        binding2.viewMobile.setSelected(hasFocus);
    }
}
