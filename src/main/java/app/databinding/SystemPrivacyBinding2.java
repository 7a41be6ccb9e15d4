/*
 * Gives typed access to the system privacy screen: a button that leads to permissions and a
 * toolbar. inflate creates the layout and passes the root to bind. bind looks up both children and
 * throws a NullPointerException naming the first missing ID. The root is cast to LinearLayout and
 * exposed with that type.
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

/**
 * Fields are final and assigned once. A binding from bind refers only to views inside rootView.
 */
public final class SystemPrivacyBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView systemPermissionButton;

  @NonNull
  public final MaterialToolbar titleToolbar;

  public SystemPrivacyBinding2(@NonNull LinearLayout rootView,
      @NonNull TextView systemPermissionButton, @NonNull MaterialToolbar titleToolbar) {
    this.rootView = rootView;
    this.systemPermissionButton = systemPermissionButton;
    this.titleToolbar = titleToolbar;
  }

  /**
   * Covariant override: callers get the LinearLayout type directly instead of View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemPrivacyBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemPrivacyBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflated root is returned. The parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_system_privacy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemPrivacyBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnSystemPermission;
      TextView systemPermissionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (systemPermissionButton == null) {
        break missingId;
      }

      id = R.id.titlePrivacy;
      MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      // Built only when both views are found. The root is cast to LinearLayout, and any other root
      // type throws ClassCastException.
      return new SystemPrivacyBinding2((LinearLayout) rootView, systemPermissionButton,
          titleToolbar);
    }
    // Only a break reaches here, with id holding the failed lookup, resolved to a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
