/*
 * Mirrors a field's focus onto a view's selected state in one of five login and register screen
 * bindings. The constructor pairs a binding with a type code, and onFocusChange casts target to
 * the binding that code names. A mismatched pair therefore fails with a ClassCastException on the
 * first focus change, not at construction.
 */
package app.login.nav;

import app.databinding.ForgetVerifyBinding;
import app.databinding.LoginCodeBinding;
import app.databinding.FragmentWechatBindMobileBinding;
import app.databinding.RegisterAccountBinding;
import app.databinding.RegisterPasswordBinding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FocusHighlightListener implements View.OnFocusChangeListener {

    /**
     * Fixed at construction and used only to choose the switch branch.
     */
    public final int type;
    public final Object target;

    public FocusHighlightListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Codes 0 to 3 each pick one binding and view. Any other code, negative values included,
        // is taken as the WeChat bind-mobile binding and its mobileLayout.
        switch (this.type) {
            case 0:
                ForgetVerifyBinding forgetVerifyBinding = (ForgetVerifyBinding) this.target;
                // A null target passes the cast but throws here, before any view is touched.
                Intrinsics.checkNotNullParameter(forgetVerifyBinding, "$this_with");
                forgetVerifyBinding.viewCode.setSelected(hasFocus);
                return;
            case 1:
                LoginCodeBinding loginCodeBinding = (LoginCodeBinding) this.target;
                Intrinsics.checkNotNullParameter(loginCodeBinding, "$this_with");
                loginCodeBinding.viewMobile.setSelected(hasFocus);
                return;
            case 2:
                RegisterAccountBinding registerAccountBinding = (RegisterAccountBinding) this.target;
                Intrinsics.checkNotNullParameter(registerAccountBinding, "$this_with");
                registerAccountBinding.viewMobile.setSelected(hasFocus);
                return;
            case 3:
                RegisterPasswordBinding registerPasswordBinding = (RegisterPasswordBinding) this.target;
                Intrinsics.checkNotNullParameter(registerPasswordBinding, "$this_with");
                registerPasswordBinding.viewPassword.setSelected(hasFocus);
                return;
            default:
                FragmentWechatBindMobileBinding fragmentWechatBindMobileBinding = (FragmentWechatBindMobileBinding) this.target;
                Intrinsics.checkNotNullParameter(fragmentWechatBindMobileBinding, "$this_with");
                fragmentWechatBindMobileBinding.mobileLayout.setSelected(hasFocus);
                return;
        }
    }
}
