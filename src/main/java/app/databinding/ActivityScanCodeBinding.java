/*
 * Binds activity_scan_code, whose root view is itself the scanCodeContainer, so both fields refer
 * to one view. inflate creates the layout and bind wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.weltevik.lighthouse.R;

/**
 * View binding for activity_scan_code, whose root is the scanCodeContainer that hosts the scan
 * navigation.
 */
public final class ActivityScanCodeBinding implements androidx.viewbinding.ViewBinding {
    public final FragmentContainerView rootView;

    public final FragmentContainerView scanCodeContainer;

    public ActivityScanCodeBinding(FragmentContainerView rootView,
                                   FragmentContainerView scanCodeContainer) {
        this.rootView = rootView;
        this.scanCodeContainer = scanCodeContainer;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static ActivityScanCodeBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates without a parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    public static ActivityScanCodeBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. The view is added afterwards so
        // that root stays the inflated view that bind casts.
        View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityScanCodeBinding bind(View rootView) {
        // A null root fails before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a FragmentContainerView makes this cast throw ClassCastException.
        FragmentContainerView scanCodeContainer = (FragmentContainerView) rootView;
        return new ActivityScanCodeBinding(scanCodeContainer, scanCodeContainer);
    }
}
