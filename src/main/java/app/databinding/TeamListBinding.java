/*
 * Binds the activity_team_list layout: a LinearLayout root holding a SmartRefreshLayout, the
 * RecyclerView rvTeams and the toolbar titleTeam. The inflate overloads build the view detached,
 * add it to parent only on request, and call bind. bind finds the three children by ID and returns
 * the binding only when all are present; otherwise it throws with the missing view's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TeamListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvTeams;

    @NonNull
    public final MaterialToolbar titleTeam;

    public TeamListBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvTeams,
            @NonNull MaterialToolbar titleTeam) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvTeams = rvTeams;
        this.titleTeam = titleTeam;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TeamListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return this layout's root rather than parent. The next
        // step attaches it manually and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_team_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeamListBinding bind(@NonNull View rootView) {
        // Lookups run refreshLayout, rvTeams, titleTeam. A break leaves id on the failing one, so
        // only the first missing view is named; for example, a missing rvTeams stops the search
        // before titleTeam.
        int id;
        missingId: {
            id = R.id.refreshLayout;
            // The cast requires the view with this ID to be a SmartRefreshLayout, or it throws
            // ClassCastException.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvTeams;
            RecyclerView rvTeams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTeams == null) {
                break missingId;
            }

            id = R.id.titleTeam;
            MaterialToolbar titleTeam = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleTeam == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new TeamListBinding((LinearLayout) rootView, refreshLayout, rvTeams, titleTeam);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
