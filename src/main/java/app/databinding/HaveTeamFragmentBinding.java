/*
 * Gives typed access to the team-choice screen: a toolbar and three clickable containers. bind
 * first checks that three text views exist, then the containers, and throws a NullPointerException
 * naming the first missing ID. Only the toolbar and the containers are kept as public fields. The
 * inflate overloads create the layout and always finish through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once by the constructor. The constructor takes eight views but stores
 * only five of them.
 */
public final class HaveTeamFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar titleToolbar;

  @NonNull
  public final ConstraintLayout createGroupView;

  @NonNull
  public final ConstraintLayout joinGroupView;

  @NonNull
  public final ConstraintLayout personalUseView;

  public HaveTeamFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar titleToolbar, @NonNull TextView createGroupText,
      @NonNull TextView joinGroupText, @NonNull TextView personalText,
      @NonNull ConstraintLayout createGroupView, @NonNull ConstraintLayout joinGroupView,
      @NonNull ConstraintLayout personalUseView) {
    this.rootView = rootView;
    this.titleToolbar = titleToolbar;
    this.createGroupView = createGroupView;
    this.joinGroupView = joinGroupView;
    this.personalUseView = personalUseView;
  }

  /**
   * Returns LinearLayout rather than View, which the ViewBinding interface allows because Java
   * accepts covariant return types. Callers therefore get the layout type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HaveTeamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root's XML layout params are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HaveTeamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only shapes the root's layout params.
    // Attaching happens below, if requested.
    View root = inflater.inflate(R.layout.fragment_identity_have_team, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HaveTeamFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID appears in the error when several are missing. The
      // toolbar comes first, then the three texts, then the three containers.
      id = R.id.titleHaveTeam;
      MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.tvCreateGroup;
      TextView createGroupText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createGroupText == null) {
        break missingId;
      }

      id = R.id.tvJoinGroup;
      TextView joinGroupText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joinGroupText == null) {
        break missingId;
      }

      id = R.id.tvPersonalText;
      TextView personalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalText == null) {
        break missingId;
      }

      id = R.id.viewCreateGroup;
      ConstraintLayout createGroupView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (createGroupView == null) {
        break missingId;
      }

      id = R.id.viewJoinGroup;
      ConstraintLayout joinGroupView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (joinGroupView == null) {
        break missingId;
      }

      id = R.id.viewPersonalUse;
      ConstraintLayout personalUseView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (personalUseView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the field type.
      return new HaveTeamFragmentBinding((LinearLayout) rootView, titleToolbar, createGroupText,
          joinGroupText, personalText, createGroupView, joinGroupView, personalUseView);
    }
    // Only breaks from the labelled block reach this line. id then holds the failed lookup's ID,
    // resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
