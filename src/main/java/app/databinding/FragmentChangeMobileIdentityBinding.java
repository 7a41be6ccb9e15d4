/*
 * Binds fragment_change_mobile_identity, a LinearLayout screen with a toolbar, a resend text, a
 * hint text and a code input. bind resolves the four children one at a time below the root; any
 * that is absent ends the search and raises NullPointerException with that id's resource name, so
 * a returned binding always has all its view fields set.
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

public final class FragmentChangeMobileIdentityBinding implements ViewBinding {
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

    public FragmentChangeMobileIdentityBinding(@NonNull LinearLayout rootView,
                                               @NonNull MaterialToolbar titleToolbar, @NonNull TextView tvLoginVerifyResend,
                                               @NonNull TextView tvVerifySendHint, @NonNull VerificationCodeEditText verifyCodeInput) {
        this.rootView = rootView;
        this.titleToolbar = titleToolbar;
        this.tvLoginVerifyResend = tvLoginVerifyResend;
        this.tvVerifySendHint = tvVerifySendHint;
        this.verifyCodeInput = verifyCodeInput;
    }

    @NonNull
    public static FragmentChangeMobileIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeMobileIdentityBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_mobile_identity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeMobileIdentityBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the only exit path for failures: every null result breaks out to
        // the throw, carrying whichever id was assigned last.
        missingId:
        {
            // The toolbar field is filled from the id titleVerify, so the field name and the
            // layout id differ; renaming that id in the layout means changing it here too.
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

            // The root itself is not looked up but cast, so this binding needs a LinearLayout at
            // the top of the layout.
            return new FragmentChangeMobileIdentityBinding((LinearLayout) rootView, titleToolbar,
                    tvLoginVerifyResend, tvVerifySendHint, verifyCodeInput);
        }
        // For example, a layout lacking tvVerifySendHint reaches here with id equal to
        // R.id.tvVerifySendHint, and the message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
