/*
 * Binds activity_notice_detail, a layout whose root is a FragmentContainerView and which exposes
 * no other views; inflate creates the tree and bind wraps the root after a null check and a cast.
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

public final class ActivityNoticeDetailBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    public ActivityNoticeDetailBinding(@NonNull FragmentContainerView rootView,
                                       @NonNull FragmentContainerView serverList) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView so the inflater only uses parent for layout params; a true
        // attachToParent with a null parent fails at that call.
        View root = inflater.inflate(R.layout.activity_notice_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoticeDetailBinding bind(@NonNull View rootView) {
        // Without this check the cast below would accept null and yield a binding with a null
        // root, since casting null never fails in Java.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityNoticeDetailBinding((FragmentContainerView) rootView,
                (FragmentContainerView) rootView);
    }
}
