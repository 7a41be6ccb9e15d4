/*
 * Binds fragment_change_password_verify, a LinearLayout root with a toolbar, two text views for
 * resend and hint, and a verification code input. inflate produces the tree and bind gathers the
 * four children by id, throwing NullPointerException that names the first absent id, so no partial
 * binding is ever returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.VerificationCodeEditText;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChangePasswordVerifyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar titleToolbar;

    @NonNull
    public final TextView tvLoginVerifyResend;

    @NonNull
    public final TextView tvVerifySendHint;

    @NonNull
    public final VerificationCodeEditText verifyCodeInput;

    public FragmentChangePasswordVerifyBinding(@NonNull LinearLayout rootView,
                                               @NonNull MaterialToolbar titleToolbar, @NonNull TextView tvLoginVerifyResend,
                                               @NonNull TextView tvVerifySendHint, @NonNull VerificationCodeEditText verifyCodeInput) {
        this.rootView = rootView;
        this.titleToolbar = titleToolbar;
        this.tvLoginVerifyResend = tvLoginVerifyResend;
        this.tvVerifySendHint = tvVerifySendHint;
        this.verifyCodeInput = verifyCodeInput;
    }

    @NonNull
    public static FragmentChangePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_password_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangePasswordVerifyBinding bind(@NonNull View rootView) {
        int id;
        // id is declared outside the block so it survives the break and tells the throw below
        // which lookup returned null.
        missingId:
        {
            // This layout uses the same four ids as the mobile-change identity layout, and the
            // checks run in the same order: toolbar, resend text, hint text, code input.
            id = R.id.titleVerify;
            MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleToolbar == null) {
                break missingId;
            }

            id = R.id.tvLoginVerifyResend;
            TextView tvLoginVerifyResend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoginVerifyResend == null) {
                break missingId;
            }

            id = R.id.tvVerifySendHint;
            TextView tvVerifySendHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVerifySendHint == null) {
                break missingId;
            }

            id = R.id.viewVerifyCode;
            VerificationCodeEditText verifyCodeInput = (VerificationCodeEditText) ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeInput == null) {
                break missingId;
            }

            // Only the root is cast without a lookup, so the layout must start with a LinearLayout
            // or this cast throws ClassCastException.
            return new FragmentChangePasswordVerifyBinding((LinearLayout) rootView, titleToolbar,
                    tvLoginVerifyResend, tvVerifySendHint, verifyCodeInput);
        }
        // Example: if viewVerifyCode is missing, the first three lookups succeed, id ends as
        // R.id.viewVerifyCode, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
