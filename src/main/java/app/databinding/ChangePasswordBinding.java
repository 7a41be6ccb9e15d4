/*
 * Wraps the activity_change_password layout, whose root is a FragmentContainerView with no child
 * views bound, so getRoot is the only access this binding gives. Both inflate overloads create the
 * view unattached, add it to parent when attachToParent is true, and hand it to bind for the cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;

public final class ChangePasswordBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    public ChangePasswordBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView root) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePasswordBinding bind(@NonNull View rootView) {
        // Null input fails here with the parameter name as the message. Any non-null view that is
        // not a FragmentContainerView fails on the next line with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FragmentContainerView root = (FragmentContainerView) rootView;

        // The root is passed twice because the layout's only view is its root.
        return new ChangePasswordBinding(root, root);
    }
}
