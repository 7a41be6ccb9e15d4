/*
 * Gives typed access to the settings screen: five action buttons, a toolbar and a version text.
 * Both inflate overloads create the layout and pass its root to bind. bind finds all seven
 * children in a fixed order and throws a NullPointerException naming the first missing ID. Every
 * found child is kept as a public field. The root is cast to LinearLayout.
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
 * A binding that comes from bind refers only to views inside the inflated rootView tree. It holds
 * them in final fields that never change after construction.
 */
public final class SystemSettingActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView aboutUsButton;

  @NonNull
  public final TextView generalSettingButton;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final TextView privacySettingButton;

  @NonNull
  public final TextView securityButton;

  @NonNull
  public final MaterialToolbar titleToolbar;

  @NonNull
  public final TextView versionText;

  /**
   * All seven children are kept as fields. The root is typed LinearLayout, while getRoot() returns it as
   * a plain View.
   */
  public SystemSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutUsButton, @NonNull TextView generalSettingButton,
      @NonNull TextView logoutButton, @NonNull TextView privacySettingButton,
      @NonNull TextView securityButton, @NonNull MaterialToolbar titleToolbar,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.aboutUsButton = aboutUsButton;
    this.generalSettingButton = generalSettingButton;
    this.logoutButton = logoutButton;
    this.privacySettingButton = privacySettingButton;
    this.securityButton = securityButton;
    this.titleToolbar = titleToolbar;
    this.versionText = versionText;
  }

  /**
   * Declared to return View, so code that needs LinearLayout methods must read the rootView field
   * instead.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root, not the parent, is returned. The parent only provides
    // layout params for it.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemSettingActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The buttons are looked up first, in the same order as the constructor parameters. If
      // several IDs are missing, the one reported is the earliest in that order.
      id = R.id.btnAboutUs;
      TextView aboutUsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutUsButton == null) {
        break missingId;
      }

      id = R.id.btnGeneralSetting;
      TextView generalSettingButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (generalSettingButton == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView logoutButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.btnPrivacySetting;
      TextView privacySettingButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacySettingButton == null) {
        break missingId;
      }

      id = R.id.btnSecurity;
      TextView securityButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (securityButton == null) {
        break missingId;
      }

      // The toolbar is expected to be a MaterialToolbar. A view of another type under this ID
      // fails at the cast.
      id = R.id.titleSetting;
      MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Built only when all seven lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new SystemSettingActivityBinding((LinearLayout) rootView, aboutUsButton,
          generalSettingButton, logoutButton, privacySettingButton, securityButton, titleToolbar,
          versionText);
    }
    // Reached only through a break. id is the ID of the lookup that failed, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
