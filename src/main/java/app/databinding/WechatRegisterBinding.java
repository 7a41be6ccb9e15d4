/*
 * Wraps the registration activity layout, whose root is itself a FragmentContainerView, so binding
 * is a null check and a cast with no child lookups. Both inflate overloads inflate that layout and
 * call bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.weltevik.lighthouse.R;

import java.util.Objects;

public final class WechatRegisterBinding implements androidx.viewbinding.ViewBinding {
    public final FragmentContainerView rootView;

    public WechatRegisterBinding(FragmentContainerView rootView,
      FragmentContainerView container) {
        // Only the root is stored; when built by bind, the container argument is that same view.
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static WechatRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WechatRegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wechat_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WechatRegisterBinding bind(View rootView) {
        // A null root fails here with the message rootView; a non-null root of another type fails
        // at the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        FragmentContainerView container = (FragmentContainerView) rootView;

        return new WechatRegisterBinding((FragmentContainerView) rootView, container);
    }
}
