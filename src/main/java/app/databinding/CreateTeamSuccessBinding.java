/*
 * Binds the fragment_create_team_success layout, a LinearLayout with a toolbar, a text view and
 * two buttons for adding a member or skipping. Both inflate overloads end in bind, which resolves
 * the four child ids in a fixed order. bind either returns a binding whose fields are all non-null
 * or throws at the first view it cannot find.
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
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateTeamSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnAddMember;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final MaterialToolbar titleCreate;

  @NonNull
  public final TextView tvAddGroupMember;

  public CreateTeamSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddMember,
      @NonNull TextView btnSkip, @NonNull MaterialToolbar titleCreate,
      @NonNull TextView tvAddGroupMember) {
    this.rootView = rootView;
    this.btnAddMember = btnAddMember;
    this.btnSkip = btnSkip;
    this.titleCreate = titleCreate;
    this.tvAddGroupMember = tvAddGroupMember;
  }

  @NonNull
  public static CreateTeamSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given parent layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTeamSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_team_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTeamSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: btnAddMember, btnSkip, titleCreate, tvAddGroupMember. The first
    // one that returns null ends the block while id still holds its id.
    missingId: {
      id = R.id.btnAddMember;
      TextView btnAddMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMember == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.titleCreate;
      MaterialToolbar titleCreate = ViewBindings.findChildViewById(rootView, id);
      if (titleCreate == null) {
        break missingId;
      }

      id = R.id.tvAddGroupMember;
      TextView tvAddGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroupMember == null) {
        break missingId;
      }

      // All four views were found. The cast assumes the layout root is a LinearLayout and throws
      // ClassCastException otherwise.
      return new CreateTeamSuccessBinding((LinearLayout) rootView, btnAddMember, btnSkip,
          titleCreate, tvAddGroupMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying its resource name rather than
    // as a null return, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
