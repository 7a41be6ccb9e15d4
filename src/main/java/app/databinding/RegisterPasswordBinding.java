/*
 * Binds the fragment_register_password layout: a LinearLayout root with a toolbar, a password
 * DeleteEditText inside a LinearLayout, a visibility icon and a confirm text view. inflate always
 * routes through bind, which resolves six child ids in order and throws on the first missing one.
 * A returned binding therefore never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisterPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DeleteEditText etRegisterPassword;

  @NonNull
  public final ImageView ivPasswordVisible;

  @NonNull
  public final MaterialToolbar titleRegister;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final LinearLayout viewPassword;

  /**
   * Arguments arrive in bind's lookup order, and all of them are non-null because bind returns
   * only after every lookup has succeeded.
   */
  public RegisterPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull DeleteEditText etRegisterPassword, @NonNull ImageView ivPasswordVisible,
      @NonNull MaterialToolbar titleRegister, @NonNull TextView tvConfirmPassword,
      @NonNull TextView tvWelcomeTitle, @NonNull LinearLayout viewPassword) {
    this.rootView = rootView;
    this.etRegisterPassword = etRegisterPassword;
    this.ivPasswordVisible = ivPasswordVisible;
    this.titleRegister = titleRegister;
    this.tvConfirmPassword = tvConfirmPassword;
    this.viewPassword = viewPassword;
  }

  @NonNull
  public static RegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView lets one path serve both attach choices. With
    // attachToParent false, the caller adds the root.
    View root = inflater.inflate(R.layout.fragment_register_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: etRegisterPassword, ivPasswordVisible, titleRegister,
    // tvConfirmPassword, tvWelcomeTitle, viewPassword. For example, if only ivPasswordVisible is
    // absent, id still holds its id when the block is left, and titleRegister and the views after
    // it are never searched.
    missingId: {
      id = R.id.etRegisterPassword;
      DeleteEditText etRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.ivPasswordVisible;
      ImageView ivPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordVisible == null) {
        break missingId;
      }

      id = R.id.titleRegister;
      MaterialToolbar titleRegister = ViewBindings.findChildViewById(rootView, id);
      if (titleRegister == null) {
        break missingId;
      }

      id = R.id.tvConfirmPassword;
      TextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tvWelcomeTitle;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      id = R.id.viewPassword;
      LinearLayout viewPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewPassword == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // all lookups have passed.
      return new RegisterPasswordBinding((LinearLayout) rootView, etRegisterPassword,
          ivPasswordVisible, titleRegister, tvConfirmPassword, tvWelcomeTitle, viewPassword);
    }
    // The view's Resources turn the id into its resource name, so the message shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
