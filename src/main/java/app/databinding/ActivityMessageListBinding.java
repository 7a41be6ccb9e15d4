/*
 * Wraps the activity_message_list layout, whose root view is itself a FragmentContainerView, so
 * the binding holds just that root and getRoot returns it. Both inflate overloads end in bind,
 * which only checks for null and casts, so a root of any other view type fails there with
 * ClassCastException.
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

public final class ActivityMessageListBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    public ActivityMessageListBinding(@NonNull FragmentContainerView rootView,
                                      @NonNull FragmentContainerView serverList) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; parent only supplies layout params, and
        // attaching happens in the addView call, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityMessageListBinding((FragmentContainerView) rootView,
                (FragmentContainerView) rootView);
    }
}
