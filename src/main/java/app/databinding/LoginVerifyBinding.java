/*
 * Binds the verification-code login step: a LinearLayout root with a toolbar, a resend text view,
 * a hint text view and a VerificationCodeEditText. The inflate overloads produce the root, and
 * bind looks up the four children in a fixed order. It either builds the holder or throws a
 * NullPointerException that names the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.VerificationCodeEditText;
import com.weltevik.lighthouse.R;

public final class LoginVerifyBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    /**
     * Typed as the project widget VerificationCodeEditText; the view at viewVerifyCode must be
     * that class or a subclass, or bind's cast throws.
     */
    public final VerificationCodeEditText codeInput;

    public final TextView resendButton;

    public final TextView sendHintText;

    public final MaterialToolbar verifyTitle;

    /**
     * Field names differ from parameter names: resendButton receives tvLoginVerifyResend and
     * sendHintText receives tvVerifySendHint, two TextViews that would still compile if swapped.
     */
    public LoginVerifyBinding(LinearLayout rootView, MaterialToolbar titleVerify,
            TextView tvLoginVerifyResend, TextView tvVerifySendHint,
            VerificationCodeEditText viewVerifyCode) {
        this.rootView = rootView;
        this.verifyTitle = titleVerify;
        this.resendButton = tvLoginVerifyResend;
        this.sendHintText = tvVerifySendHint;
        this.codeInput = viewVerifyCode;
    }

    public static LoginVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginVerifyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root; the parent is added to only on
        // request and must then be non-null.
        View root = inflater.inflate(R.layout.fragment_login_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginVerifyBinding bind(View rootView) {
        int id;
        // Lookup order is titleVerify, tvLoginVerifyResend, tvVerifySendHint, viewVerifyCode, with
        // id tracking the current one for the error path.
        missingId: {
            id = R.id.titleVerify;
            MaterialToolbar titleVerify = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleVerify);
            if (titleVerify == null) {
                break missingId;
            }

            id = R.id.tvLoginVerifyResend;
            TextView tvLoginVerifyResend = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLoginVerifyResend);
            if (tvLoginVerifyResend == null) {
                break missingId;
            }

            id = R.id.tvVerifySendHint;
            TextView tvVerifySendHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvVerifySendHint);
            if (tvVerifySendHint == null) {
                break missingId;
            }

            id = R.id.viewVerifyCode;
            VerificationCodeEditText viewVerifyCode = (VerificationCodeEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.viewVerifyCode);
            if (viewVerifyCode == null) {
                break missingId;
            }

            return new LoginVerifyBinding((LinearLayout) rootView, titleVerify, tvLoginVerifyResend,
                    tvVerifySendHint, viewVerifyCode);
        }
        // Only reached through a break, with id still holding the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
