/*
 * Wraps the create-team layout, whose root is itself a FragmentContainerView, so binding needs no
 * child lookups and only checks and casts the root. Both inflate overloads inflate that layout and
 * delegate to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.weltevik.lighthouse.R;

import java.util.Objects;

public final class CreateTeamBinding implements androidx.viewbinding.ViewBinding {
    public final FragmentContainerView rootView;

    public CreateTeamBinding(FragmentContainerView rootView,
            FragmentContainerView container) {
        // Only the root is kept; when built by bind, the container argument is that same view.
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static CreateTeamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreateTeamBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreateTeamBinding bind(View rootView) {
        // A null root fails here with a NullPointerException carrying the message rootView, before
        // the cast; a non-null root of another type fails the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        FragmentContainerView container = (FragmentContainerView) rootView;

        return new CreateTeamBinding((FragmentContainerView) rootView, container);
    }
}
