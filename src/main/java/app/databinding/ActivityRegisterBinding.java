/*
 * Binds activity_register, whose inflated root is itself the FragmentContainerView, so rootView
 * and fragmentContainer both hold that single view. inflate creates the view and bind wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.weltevik.lighthouse.R;

/**
 * View binding for activity_register, whose root is the fragmentContainer that hosts the
 * registration steps.
 */
public final class ActivityRegisterBinding implements androidx.viewbinding.ViewBinding {
    public final FragmentContainerView rootView;

    public final FragmentContainerView fragmentContainer;

    public ActivityRegisterBinding(FragmentContainerView rootView,
                                   FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        // With no parent the view gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps root as the inflated
        // view rather than the parent, which is the view bind casts.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRegisterBinding bind(View rootView) {
        // A null root fails here, before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class throws ClassCastException.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;
        return new ActivityRegisterBinding(fragmentContainer, fragmentContainer);
    }
}
