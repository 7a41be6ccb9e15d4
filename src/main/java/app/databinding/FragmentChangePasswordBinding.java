/*
 * Binds fragment_change_password, exposing a confirm button text, two password inputs and a
 * toolbar under a LinearLayout root. Callers get a binding from inflate or bind; bind checks that
 * each of the four child ids resolves, in the order written, and only then builds the instance,
 * otherwise it throws with the name of the first unresolved id.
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

public final class FragmentChangePasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final DeleteEditText newPasswordInput;

    @NonNull
    public final DeleteEditText newPasswordAgainInput;

    @NonNull
    public final MaterialToolbar titleToolbar;

    public FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView confirmButton, @NonNull DeleteEditText newPasswordInput,
                                         @NonNull DeleteEditText newPasswordAgainInput,
                                         @NonNull MaterialToolbar titleToolbar) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.newPasswordInput = newPasswordInput;
        this.newPasswordAgainInput = newPasswordAgainInput;
        this.titleToolbar = titleToolbar;
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return, so control only reaches the throw after a
        // failed lookup, with id still set to the view that was not found.
        missingId:
        {
            id = R.id.btnConfirm;
            TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.etNewPassword;
            DeleteEditText newPasswordInput = (DeleteEditText) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordInput == null) {
                break missingId;
            }

            // Both inputs are required: a layout holding etNewPassword but not etNewPasswordAgain
            // fails at this step and the message names etNewPasswordAgain.
            id = R.id.etNewPasswordAgain;
            DeleteEditText newPasswordAgainInput = (DeleteEditText) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordAgainInput == null) {
                break missingId;
            }

            id = R.id.titleChangePassword;
            MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleToolbar == null) {
                break missingId;
            }

            // The two DeleteEditText arguments share a type, so swapping them here would still
            // compile while mixing up which input each field refers to.
            return new FragmentChangePasswordBinding((LinearLayout) rootView, confirmButton,
                    newPasswordInput, newPasswordAgainInput, titleToolbar);
        }
        // getResourceName resolves the id through the root's resources to its full name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
