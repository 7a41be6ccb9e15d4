/*
 * Wraps the activity_change_mobile layout, whose root is itself a FragmentContainerView and which
 * has no child views to bind, so the binding exposes only that root. inflate creates the view
 * detached, adds it to parent if asked, and passes it to bind, which casts it.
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

public final class ChangeMobileBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    public ChangeMobileBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView root) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeMobileBinding bind(@NonNull View rootView) {
        // A null view fails at once with a NullPointerException naming the parameter. A non-null
        // view of another type fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FragmentContainerView root = (FragmentContainerView) rootView;

        // The same view fills both constructor arguments, because the container is both the layout
        // root and its only bound view.
        return new ChangeMobileBinding(root, root);
    }
}
