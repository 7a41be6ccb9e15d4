/*
 * Binds the team list dialog layout, a FrameLayout root holding a RecyclerView and two TextViews.
 * bind resolves three ids in order and throws a NullPointerException naming the first missing one.
 * The inflate overloads inflate detached, add the result to a parent if asked, and then delegate
 * to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTeamListBinding implements ViewBinding {
    public final TextView cancelButton;
    public final FrameLayout rootFrame;
    public final RecyclerView teamRecycler;

    public DialogTeamListBinding(FrameLayout frameLayout, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootFrame = frameLayout;
        this.teamRecycler = recyclerView;
        this.cancelButton = textView;
    }

    public static DialogTeamListBinding bind(View view) {
        // Lookup order decides which id is reported when several are missing: the earliest one in
        // this chain wins.
        int id = R.id.rvTeam;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.tvCancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tvChangeTeam;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // The cast requires the layout root to be a FrameLayout.
                    return new DialogTeamListBinding((FrameLayout) view, recyclerView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogTeamListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogTeamListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflated root as the value handed to bind; the parent is
        // attached by addView below.
        View inflate = layoutInflater.inflate(R.layout.dialog_team_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        // Covariant return type: callers get the FrameLayout without casting.
        return rootFrame;
    }
}
