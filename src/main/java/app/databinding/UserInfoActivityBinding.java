/*
 * Wraps the activity_user_info layout, whose root is a FragmentContainerView and the only view it
 * binds. inflate creates that view unattached, adds it to parent when asked, and lets bind cast it
 * and build the binding.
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

public final class UserInfoActivityBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    public UserInfoActivityBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView root) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInfoActivityBinding bind(@NonNull View rootView) {
        // Null input fails here with a NullPointerException carrying the parameter name. A
        // non-null view of another type fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FragmentContainerView root = (FragmentContainerView) rootView;

        // The root is passed as both arguments since it is the layout's single bound view.
        return new UserInfoActivityBinding(root, root);
    }
}
