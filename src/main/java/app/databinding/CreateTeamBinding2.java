/*
 * Binds the fragment_create_team layout by plain view lookup. inflate creates the view tree and
 * hands its root to bind, which finds the button, the name field and the toolbar by id. It wraps
 * them, together with the LinearLayout root, in one holder whose fields never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateTeamBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCreateGroup;

  @NonNull
  public final DeleteEditText etGroupName;

  @NonNull
  public final MaterialToolbar titleCreate;

  public CreateTeamBinding2(@NonNull LinearLayout rootView, @NonNull TextView btnCreateGroup,
      @NonNull DeleteEditText etGroupName, @NonNull MaterialToolbar titleCreate) {
    this.rootView = rootView;
    this.btnCreateGroup = btnCreateGroup;
    this.etGroupName = etGroupName;
    this.titleCreate = titleCreate;
  }

  @NonNull
  public static CreateTeamBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTeamBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing parent lets the root take its layout
    // parameters from parent. The root is then added by hand, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_create_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTeamBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this block therefore leaves id
    // at the first missing view, and the views after it are never searched.
    missingId: {
      id = R.id.btnCreateGroup;
      TextView btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.etGroupName;
      DeleteEditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.titleCreate;
      MaterialToolbar titleCreate = ViewBindings.findChildViewById(rootView, id);
      if (titleCreate == null) {
        break missingId;
      }

      return new CreateTeamBinding2((LinearLayout) rootView, btnCreateGroup, etGroupName,
          titleCreate);
    }
    // Reached only from a break. The id is turned into its resource name so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
