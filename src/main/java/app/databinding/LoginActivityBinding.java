/*
 * Wraps the activity_login layout, whose root view is itself a FragmentContainerView. bind casts
 * the root instead of searching for a child, so no id lookup can fail. A null view is rejected
 * with a NullPointerException whose message is rootView.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.weltevik.lighthouse.R;

import java.util.Objects;

public final class LoginActivityBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    @SuppressLint({"InflateParams"})
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates unattached and adds the view by hand; attachToRoot true needs a non-null root.
        View root2 = inflater.inflate(R.layout.activity_login, root, false);
        if (attachToRoot) {
            root.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;
        // The root serves as both constructor arguments because the container is the layout's top
        // view.
        return new LoginActivityBinding(fragmentContainerView, fragmentContainerView);
    }

    public LoginActivityBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
    }
}
