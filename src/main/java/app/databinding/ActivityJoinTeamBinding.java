/*
 * Gives typed access to the activity_join_team layout, whose root is a FragmentContainerView and
 * which has no other referenced views. Inflation always produces a detached root, attaches it on
 * request, and then reaches bind, which checks for null and casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.weltevik.lighthouse.R;

public final class ActivityJoinTeamBinding implements androidx.viewbinding.ViewBinding {
    public final FragmentContainerView rootView;

    public ActivityJoinTeamBinding(FragmentContainerView rootView,
                                   FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityJoinTeamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityJoinTeamBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Passing parent with false only borrows its layout params, and the addView call below
        // does the single attach. A null parent is acceptable only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_join_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityJoinTeamBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new ActivityJoinTeamBinding((FragmentContainerView) rootView, fragmentContainer);
    }
}
