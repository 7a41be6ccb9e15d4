/*
 * Holds the views of the log-off verification layout: a toolbar, two TextViews and a code entry
 * widget, under a LinearLayout root. bind finds the four children in a fixed order and builds the
 * binding only if all of them exist; otherwise it throws with the resource name of the id that
 * failed. Both inflate overloads share one path: inflate detached, add to the parent on request,
 * then bind.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLogoffBinding implements ViewBinding {
    public final TextView tvVerifySendHint;
    public final LinearLayout rootLayout;
    public final MaterialToolbar titleToolbar;
    public final TextView tvLoginVerifyResend;
    public final VerificationCodeEditText verifyCodeEditText;

    public FragmentLogoffBinding(LinearLayout linearLayout, MaterialToolbar materialToolbar, TextView textView, TextView textView2, VerificationCodeEditText verificationCodeEditText) {
        this.rootLayout = linearLayout;
        this.titleToolbar = materialToolbar;
        this.tvLoginVerifyResend = textView;
        this.tvVerifySendHint = textView2;
        this.verifyCodeEditText = verificationCodeEditText;
    }

    public static FragmentLogoffBinding bind(View view) {
        // id holds the id most recently tried, so the exception reports the missing one.
        int id = R.id.titleVerify;
        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
        if (materialToolbar != null) {
            id = R.id.tvLoginVerifyResend;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tvVerifySendHint;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.viewVerifyCode;
                    // Cast to the custom code entry widget; a view of another type under this id
                    // would throw ClassCastException.
                    VerificationCodeEditText verificationCodeEditText = (VerificationCodeEditText) ViewBindings.findChildViewById(view, id);
                    if (verificationCodeEditText != null) {
                        // The root cast requires the layout root to be a LinearLayout.
                        return new FragmentLogoffBinding((LinearLayout) view, materialToolbar, textView, textView2, verificationCodeEditText);
                    }
                }
            }
        }
        // Only reached when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentLogoffBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentLogoffBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false returns the layout root; attaching happens afterwards only when
        // requested.
        View inflate = layoutInflater.inflate(R.layout.fragment_logoff, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout type directly, so callers need no cast.
        return rootLayout;
    }
}
