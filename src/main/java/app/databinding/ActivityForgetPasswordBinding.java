/*
 * Wraps a layout whose root is itself a FragmentContainerView and has no child lookups, so binding
 * cannot fail on a missing id. inflate builds the tree unattached, adds it to the parent on
 * request, and passes the root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ActivityForgetPasswordBinding implements ViewBinding {
    public final FragmentContainerView rootView;

    public ActivityForgetPasswordBinding(FragmentContainerView rootView, FragmentContainerView containerView) {
        this.rootView = rootView;
    }

    public static ActivityForgetPasswordBinding bind(View view) {
        // Fails fast with a NullPointerException whose message is rootView when the view is null,
        // before the cast runs.
        Objects.requireNonNull(view, "rootView");
        // A root of any other view type throws ClassCastException here.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) view;
        return new ActivityForgetPasswordBinding(fragmentContainerView, fragmentContainerView);
    }

    public static ActivityForgetPasswordBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ActivityForgetPasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Unattached inflation keeps the returned view the layout root rather than the parent,
        // which is what the cast in bind needs.
        View inflate = layoutInflater.inflate(R.layout.activity_forget_password, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
