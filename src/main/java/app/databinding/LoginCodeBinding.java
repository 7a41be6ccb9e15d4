/*
 * Binds the fragment_login_code layout, a ConstraintLayout root with ten identified children. The
 * children include the login, WeChat-login and register TextViews, the DeleteEditText
 * etLoginMobile, the LinearLayout viewMobile and the tvLoginTypePassword text. Both inflate
 * overloads create the view detached, attach it only on request, and pass it to bind. bind looks
 * up all ten IDs in order and returns a binding only when every lookup succeeds. Otherwise it
 * throws NullPointerException with the resource name of the first view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 验证码登录
 */
public final class LoginCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final TextView btnLoginWechat;

    @NonNull
    public final TextView btnRegister;

    @NonNull
    public final DeleteEditText etLoginMobile;

    @NonNull
    public final TextView tvLoginTypePassword;

    @NonNull
    public final LinearLayout viewMobile;

    /**
     * The constructor takes all ten views in the same order bind finds them, so an added or
     * removed view must change both places together.
     */
    public LoginCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
            @NonNull TextView btnLoginWechat, @NonNull TextView btnRegister,
            @NonNull DeleteEditText etLoginMobile, @NonNull ImageView ivLoginLogo,
            @NonNull MaterialToolbar stub, @NonNull TextView tvLoginTypePassword,
            @NonNull TextView tvWelcomeSubtitle, @NonNull TextView tvWelcomeTitle,
            @NonNull LinearLayout viewMobile) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnLoginWechat = btnLoginWechat;
        this.btnRegister = btnRegister;
        this.etLoginMobile = etLoginMobile;
        this.tvLoginTypePassword = tvLoginTypePassword;
        this.viewMobile = viewMobile;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the ConstraintLayout itself. Attaching
        // then goes through addView and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginCodeBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so a break leaves it holding the ID that came back
        // null. This lets one throw at the end report whichever view failed.
        int id;
        missingId: {
            id = R.id.btnLogin;
            TextView btnLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btnLoginWechat;
            TextView btnLoginWechat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnLoginWechat == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            TextView btnRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.etLoginMobile;
            // The view under etLoginMobile must be a DeleteEditText. A plain EditText with that ID
            // fails the cast with ClassCastException.
            DeleteEditText etLoginMobile = (DeleteEditText) ViewBindings.findChildViewById(rootView, id);
            if (etLoginMobile == null) {
                break missingId;
            }

            // Binding fails whenever ivLoginLogo, stub, tvWelcomeSubtitle or tvWelcomeTitle is
            // absent, just as it does for the other six.
            id = R.id.ivLoginLogo;
            ImageView ivLoginLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLoginLogo == null) {
                break missingId;
            }

            id = R.id.stub;
            // The view with ID stub must be a MaterialToolbar, or this cast throws
            // ClassCastException.
            MaterialToolbar stub = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (stub == null) {
                break missingId;
            }

            id = R.id.tvLoginTypePassword;
            TextView tvLoginTypePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTypePassword == null) {
                break missingId;
            }

            id = R.id.tvWelcomeSubtitle;
            TextView tvWelcomeSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWelcomeSubtitle == null) {
                break missingId;
            }

            id = R.id.tvWelcomeTitle;
            TextView tvWelcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWelcomeTitle == null) {
                break missingId;
            }

            id = R.id.viewMobile;
            LinearLayout viewMobile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewMobile == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new LoginCodeBinding((ConstraintLayout) rootView, btnLogin, btnLoginWechat,
                    btnRegister, etLoginMobile, ivLoginLogo, stub, tvLoginTypePassword,
                    tvWelcomeSubtitle, tvWelcomeTitle, viewMobile);
        }
        // The exception names only the first missing view in lookup order, even if several are
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
