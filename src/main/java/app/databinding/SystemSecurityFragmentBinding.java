/*
 * Gives typed access to the account security screen: three action buttons, a toolbar, a mobile
 * number text and a container for changing the mobile number. Both inflate overloads create the
 * layout and pass its root to bind. bind resolves all six children and builds the binding, or
 * throws a NullPointerException naming the first ID it cannot find. The root must be a
 * LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once in the constructor, so the same views are referenced for the
 * binding's whole life.
 */
public final class SystemSecurityFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView changePasswordButton;

  @NonNull
  public final TextView logoffButton;

  @NonNull
  public final TextView thirdBindButton;

  @NonNull
  public final MaterialToolbar titleToolbar;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final FrameLayout changeMobileView;

  public SystemSecurityFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePasswordButton, @NonNull TextView logoffButton,
      @NonNull TextView thirdBindButton, @NonNull MaterialToolbar titleToolbar,
      @NonNull TextView mobileText, @NonNull FrameLayout changeMobileView) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.logoffButton = logoffButton;
    this.thirdBindButton = thirdBindButton;
    this.titleToolbar = titleToolbar;
    this.mobileText = mobileText;
    this.changeMobileView = changeMobileView;
  }

  /**
   * Narrows the return type to LinearLayout, which is allowed for an overriding method in Java.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root. Attaching is a separate step
    // below.
    View root = inflater.inflate(R.layout.fragment_system_security, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. Otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemSecurityFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in order: buttons first, then the toolbar, the mobile text and the
      // change-mobile container. Only the first missing ID is reported.
      id = R.id.btnChangePassword;
      TextView changePasswordButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.btnLogoff;
      TextView logoffButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoffButton == null) {
        break missingId;
      }

      id = R.id.btnThirdBind;
      TextView thirdBindButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdBindButton == null) {
        break missingId;
      }

      id = R.id.titleSecurity;
      MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView mobileText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      // A FrameLayout is expected here. A view with this ID but of another type throws
      // ClassCastException at the cast.
      id = R.id.viewChangeMobile;
      FrameLayout changeMobileView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeMobileView == null) {
        break missingId;
      }

      // All six lookups have succeeded. The root cast assumes the layout's root is a LinearLayout.
      return new SystemSecurityFragmentBinding((LinearLayout) rootView, changePasswordButton,
          logoffButton, thirdBindButton, titleToolbar, mobileText, changeMobileView);
    }
    // id holds the failed lookup's ID, resolved to its resource name so the error names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
