/*
 * Gives typed access to the system permission screen: a permission list and a toolbar. Both
 * inflate overloads create the layout and pass its root to bind. bind resolves both children or
 * throws a NullPointerException naming the first missing ID. The root must be a LinearLayout,
 * because bind casts it to one.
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
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once, so a binding keeps pointing at the same views for its whole life.
 */
public final class SystemPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView permissionList;

  @NonNull
  public final MaterialToolbar titleToolbar;

  public SystemPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView permissionList, @NonNull MaterialToolbar titleToolbar) {
    this.rootView = rootView;
    this.permissionList = permissionList;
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
  public static SystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached below when requested.
    View root = inflater.inflate(R.layout.fragment_system_permission, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.rvPermission;
      RecyclerView permissionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = R.id.titlePermission;
      MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The LinearLayout cast assumes the layout's root
      // type.
      return new SystemPermissionBinding((LinearLayout) rootView, permissionList, titleToolbar);
    }
    // id still holds the failed lookup's ID and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
