/*
 * Gives typed access to the inflated activity_notice layout, whose only bound view is its
 * FragmentContainerView root. inflate builds the view tree and hands it to bind, which rejects
 * null and casts the root, so a layout rooted in another view type throws ClassCastException
 * rather than returning a binding.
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

public final class ActivityNoticeBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    public ActivityNoticeBinding(@NonNull FragmentContainerView rootView,
                                 @NonNull FragmentContainerView serverList) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps parent only as the source of layout params; the single addView
        // call below does the attaching, and it throws NullPointerException if attachToParent is
        // true with a null parent.
        View root = inflater.inflate(R.layout.activity_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoticeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityNoticeBinding((FragmentContainerView) rootView,
                (FragmentContainerView) rootView);
    }
}
