/*
 * Holds typed references to the views of the create-or-join-team layout. Callers either inflate
 * the layout through one of the two inflate overloads, which both end in bind, or pass an existing
 * root straight to bind. bind resolves each required child by id and throws if any is absent, so
 * an instance produced by bind has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

public final class CreateOrJoinTeamBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The layout's top-level view; bind casts the given root to LinearLayout, so a root of any
     * other type throws ClassCastException there.
     */
    public final LinearLayout rootView;

    public final ConstraintLayout createGroupView;

    public final ConstraintLayout joinGroupView;

    public final MaterialToolbar titleBar;

    /**
     * Takes views that bind has already resolved and does no lookup or null check of its own, so
     * direct callers must pass real views.
     */
    public CreateOrJoinTeamBinding(LinearLayout rootView,
            MaterialToolbar titleCreate, TextView tvCreateGroup,
            TextView tvJoinGroup, ConstraintLayout viewCreateGroup,
            ConstraintLayout viewJoinGroup) {
        this.rootView = rootView;
        this.titleBar = titleCreate;
        this.createGroupView = viewCreateGroup;
        this.joinGroupView = viewJoinGroup;
    }

    public View getRoot() {
        return rootView;
    }

    public static CreateOrJoinTeamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreateOrJoinTeamBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout root rather than
        // the parent; attaching, when asked for, is done by addView afterwards, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_create_or_join_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreateOrJoinTeamBinding bind(View rootView) {
        int id;
        // Each step stores the id before its lookup, so a null result breaks out with id naming
        // the first missing view, in the order toolbar, create text, join text, create container,
        // join container.
        missingId: {
            id = R.id.titleCreate;
            MaterialToolbar titleCreate = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleCreate);
            if (titleCreate == null) {
                break missingId;
            }

            id = R.id.tvCreateGroup;
            TextView tvCreateGroup = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvCreateGroup);
            if (tvCreateGroup == null) {
                break missingId;
            }

            id = R.id.tvJoinGroup;
            TextView tvJoinGroup = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvJoinGroup);
            if (tvJoinGroup == null) {
                break missingId;
            }

            id = R.id.viewCreateGroup;
            ConstraintLayout viewCreateGroup = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.viewCreateGroup);
            if (viewCreateGroup == null) {
                break missingId;
            }

            id = R.id.viewJoinGroup;
            ConstraintLayout viewJoinGroup = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.viewJoinGroup);
            if (viewJoinGroup == null) {
                break missingId;
            }

            return new CreateOrJoinTeamBinding((LinearLayout) rootView, titleCreate, tvCreateGroup,
                    tvJoinGroup, viewCreateGroup, viewJoinGroup);
        }
        // Reached only through a break; getResourceName turns the recorded integer id into its
        // resource name, so a missing viewJoinGroup is reported by name rather than as a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
