/*
 * Binds the fragment_third_bind layout: a LinearLayout root with a CardView btnBindWechat, the
 * toolbar titleThirdBind, the status TextView tvWechatBindStatus and the FrameLayout
 * viewBindWechat. The inflate overloads create the view detached and pass it to bind, adding it to
 * a parent on request. bind checks the four IDs in order and throws, naming the first missing one,
 * unless all are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 第三方绑定
 */
public final class ThirdBindBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar titleThirdBind;

    @NonNull
    public final TextView tvWechatBindStatus;

    @NonNull
    public final FrameLayout viewBindWechat;

    /**
     * The constructor takes the four child views in the same order bind looks them up, so adding
     * or removing a view means changing both.
     */
    public ThirdBindBinding(@NonNull LinearLayout rootView, @NonNull CardView btnBindWechat,
            @NonNull MaterialToolbar titleThirdBind, @NonNull TextView tvWechatBindStatus,
            @NonNull FrameLayout viewBindWechat) {
        this.rootView = rootView;
        this.titleThirdBind = titleThirdBind;
        this.tvWechatBindStatus = tvWechatBindStatus;
        this.viewBindWechat = viewBindWechat;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ThirdBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThirdBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the LinearLayout root. A true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_third_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThirdBindBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a null result breaks out with id naming that view. For
        // example, a missing tvWechatBindStatus is reported and viewBindWechat is never searched.
        int id;
        missingId: {
            id = R.id.btnBindWechat;
            // Binding fails if btnBindWechat is absent, or throws ClassCastException if it is not
            // a CardView.
            CardView btnBindWechat = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (btnBindWechat == null) {
                break missingId;
            }

            id = R.id.titleThirdBind;
            MaterialToolbar titleThirdBind = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleThirdBind == null) {
                break missingId;
            }

            id = R.id.tvWechatBindStatus;
            TextView tvWechatBindStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWechatBindStatus == null) {
                break missingId;
            }

            id = R.id.viewBindWechat;
            FrameLayout viewBindWechat = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewBindWechat == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; any other root type throws
            // ClassCastException.
            return new ThirdBindBinding((LinearLayout) rootView, btnBindWechat, titleThirdBind,
                    tvWechatBindStatus, viewBindWechat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
