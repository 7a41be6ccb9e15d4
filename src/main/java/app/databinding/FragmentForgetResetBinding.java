/*
 * inflate builds fragment_forget_reset and hands the root to bind, which looks up the confirm
 * button, both password fields and the toolbar among the root's descendants, in that order. The
 * first view not found stops the lookup and throws with its resource name, so a binding exists
 * only when all four views are present.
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
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the forgotten-password reset form (fragment_forget_reset): the new password twice and
 * the confirm button.
 */
public final class FragmentForgetResetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final DeleteEditText passwordInput;

    @NonNull
    public final DeleteEditText confirmPasswordInput;

    @NonNull
    public final MaterialToolbar titleToolbar;

    public FragmentForgetResetBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton,
                                      @NonNull DeleteEditText passwordInput,
                                      @NonNull DeleteEditText confirmPasswordInput,
                                      @NonNull MaterialToolbar titleToolbar) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.titleToolbar = titleToolbar;
    }

    @NonNull
    public static FragmentForgetResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForgetResetBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The view is attached by hand afterwards, so root
        // stays the layout's own root.
        View root = inflater.inflate(R.layout.fragment_forget_reset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgetResetBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it is the id the error reports.
        int id;
        // A break out of this labelled block skips the constructor. Only a full run returns from
        // inside the block.
        missingId:
        {
            // The order of the lookups decides which view is reported when several are missing. If
            // both btnConfirm and etPassword are absent, the error names btnConfirm.
            id = R.id.btnConfirm;
            TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.etPassword;
            DeleteEditText passwordInput = (DeleteEditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.etConfirmPassword;
            DeleteEditText confirmPasswordInput = (DeleteEditText) ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) {
                break missingId;
            }

            id = R.id.titleReset;
            MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleToolbar == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentForgetResetBinding((LinearLayout) rootView, confirmButton, passwordInput,
                    confirmPasswordInput, titleToolbar);
        }
        // For example, a missing etPassword leaves id at R.id.etPassword, and the message ends
        // with its full "package:type/name" form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
