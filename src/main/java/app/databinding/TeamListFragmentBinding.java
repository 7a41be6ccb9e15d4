/*
 * Gives typed access to the team list screen: a refresh container, the team RecyclerView and a
 * toolbar. Both inflate overloads create the layout and hand its root to bind. bind resolves the
 * three children or throws a NullPointerException naming the first missing ID. The root must be a
 * LinearLayout, and getRoot exposes it with that type.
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

/**
 * Fields are final and assigned once, so the binding always points at the views it was built with.
 */
public final class TeamListFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView teamList;

  @NonNull
  public final MaterialToolbar titleToolbar;

  public TeamListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView teamList,
      @NonNull MaterialToolbar titleToolbar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.teamList = teamList;
    this.titleToolbar = titleToolbar;
  }

  /**
   * Narrows the return type to LinearLayout, which Java allows for an overriding method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_identity_team_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamListFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The refresh layout is checked first. If it is absent, its ID is the one reported, even
      // when the list and toolbar are missing too.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvTeams;
      RecyclerView teamList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (teamList == null) {
        break missingId;
      }

      id = R.id.titleTeam;
      MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      // Reached only when all three views are found. The root is cast to LinearLayout and throws
      // ClassCastException otherwise.
      return new TeamListFragmentBinding((LinearLayout) rootView, refreshLayout, teamList,
          titleToolbar);
    }
    // id holds the ID of the lookup that broke out, resolved to a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
