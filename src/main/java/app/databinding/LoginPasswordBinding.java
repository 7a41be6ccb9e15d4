/*
 * Binds the password-login layout: a ConstraintLayout root with mobile and password inputs, a
 * toolbar, several text-view buttons, two welcome texts and the mobile input row. bind resolves
 * eleven children by id in a fixed order and stops at the first one missing, throwing with its
 * resource name. The inflate overloads only inflate the layout and pass its root to bind.
 * Instances just hold view references and set no listeners.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

public final class LoginPasswordBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Comes from casting the bound view; bind throws ClassCastException if the layout's root is
     * not a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final TextView loginButton;

    public final TextView loginWechatButton;

    /**
     * Typed as the project widget DeleteEditText; the layout must declare that class or a subclass
     * at etLoginMobile and etLoginPassword, or the cast in bind fails.
     */
    public final DeleteEditText mobileInput;

    public final DeleteEditText passwordInput;

    public final TextView forgotPasswordButton;

    public final MaterialToolbar passwordTitle;

    public final TextView typeAccountButton;

    public final TextView signUpButton;

    public final LinearLayout mobileSection;

    /**
     * Parameter names follow layout ids while field names differ, e.g. forgotPasswordButton is
     * filled from tvLoginForgetPassword and passwordTitle from titlePassword.
     */
    public LoginPasswordBinding(ConstraintLayout rootView, TextView btnLogin,
            TextView btnLoginWechat, DeleteEditText etLoginMobile,
            DeleteEditText etLoginPassword, MaterialToolbar titlePassword,
            TextView tvLoginForgetPassword, TextView tvLoginTypeAccount,
            TextView tvSignUp, TextView tvWelcomeSubtitle,
            TextView tvWelcomeTitle, LinearLayout viewMobile) {
        this.rootView = rootView;
        this.loginButton = btnLogin;
        this.loginWechatButton = btnLoginWechat;
        this.mobileInput = etLoginMobile;
        this.passwordInput = etLoginPassword;
        this.passwordTitle = titlePassword;
        this.forgotPasswordButton = tvLoginForgetPassword;
        this.typeAccountButton = tvLoginTypeAccount;
        this.signUpButton = tvSignUp;
        this.mobileSection = viewMobile;
    }

    public static LoginPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginPasswordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false gives the layout root back and still lets the parent supply
        // layout params; the explicit addView below requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginPasswordBinding bind(View rootView) {
        int id;
        // The id is assigned before each lookup so that, on a break, it names the missing view;
        // the checks run from btnLogin to viewMobile, and only the first missing view is reported
        // even if several are absent.
        missingId: {
            id = R.id.btnLogin;
            TextView btnLogin = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnLogin);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btnLoginWechat;
            TextView btnLoginWechat = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnLoginWechat);
            if (btnLoginWechat == null) {
                break missingId;
            }

            id = R.id.etLoginMobile;
            DeleteEditText etLoginMobile = (DeleteEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.etLoginMobile);
            if (etLoginMobile == null) {
                break missingId;
            }

            id = R.id.etLoginPassword;
            DeleteEditText etLoginPassword = (DeleteEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.etLoginPassword);
            if (etLoginPassword == null) {
                break missingId;
            }

            id = R.id.titlePassword;
            MaterialToolbar titlePassword = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titlePassword);
            if (titlePassword == null) {
                break missingId;
            }

            id = R.id.tvLoginForgetPassword;
            TextView tvLoginForgetPassword = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLoginForgetPassword);
            if (tvLoginForgetPassword == null) {
                break missingId;
            }

            id = R.id.tvLoginTypeAccount;
            TextView tvLoginTypeAccount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLoginTypeAccount);
            if (tvLoginTypeAccount == null) {
                break missingId;
            }

            id = R.id.tvSignUp;
            TextView tvSignUp = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvSignUp);
            if (tvSignUp == null) {
                break missingId;
            }

            id = R.id.tvWelcomeSubtitle;
            TextView tvWelcomeSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvWelcomeSubtitle);
            if (tvWelcomeSubtitle == null) {
                break missingId;
            }

            id = R.id.tvWelcomeTitle;
            TextView tvWelcomeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvWelcomeTitle);
            if (tvWelcomeTitle == null) {
                break missingId;
            }

            id = R.id.viewMobile;
            LinearLayout viewMobile = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.viewMobile);
            if (viewMobile == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order exactly; most of
            // them are TextView, so two swapped arguments still compile but bind the wrong views.
            return new LoginPasswordBinding((ConstraintLayout) rootView, btnLogin, btnLoginWechat,
                    etLoginMobile, etLoginPassword, titlePassword, tvLoginForgetPassword,
                    tvLoginTypeAccount, tvSignUp, tvWelcomeSubtitle, tvWelcomeTitle, viewMobile);
        }
        // getResourceName gives the package-qualified name of the id, in the form
        // package:id/tvSignUp, which is appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The narrowed return type lets callers use the root as a ConstraintLayout without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
