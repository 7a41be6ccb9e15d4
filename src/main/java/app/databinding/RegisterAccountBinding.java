/*
 * Binds the fragment_register_account layout. It is a ConstraintLayout holding a toolbar, a
 * mobile-number DeleteEditText inside a LinearLayout, a policy-agreement icon and text, and
 * register and login buttons. inflate routes every root through bind. bind checks nine child ids,
 * including two welcome text views, and fails on the first absent one before building the holder.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisterAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLoginWechat;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final DeleteEditText etRegisterMobile;

  @NonNull
  public final ImageView ivAgreePolicy;

  @NonNull
  public final MaterialToolbar titleRegister;

  @NonNull
  public final TextView tvAgreePolicy;

  @NonNull
  public final LinearLayout viewMobile;

  /**
   * Takes the views in the order bind finds them; the fields keep final references for the life of
   * the binding.
   */
  public RegisterAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLoginWechat, @NonNull TextView btnRegister,
      @NonNull DeleteEditText etRegisterMobile, @NonNull ImageView ivAgreePolicy,
      @NonNull MaterialToolbar titleRegister, @NonNull TextView tvAgreePolicy,
      @NonNull TextView tvWelcomeSubtitle, @NonNull TextView tvWelcomeTitle,
      @NonNull LinearLayout viewMobile) {
    this.rootView = rootView;
    this.btnLoginWechat = btnLoginWechat;
    this.btnRegister = btnRegister;
    this.etRegisterMobile = etRegisterMobile;
    this.ivAgreePolicy = ivAgreePolicy;
    this.titleRegister = titleRegister;
    this.tvAgreePolicy = tvAgreePolicy;
    this.viewMobile = viewMobile;
  }

  @NonNull
  public static RegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent passed in only guides layout parameters during inflation; attaching happens
    // separately so the root is added exactly once.
    View root = inflater.inflate(R.layout.fragment_register_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterAccountBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run top to bottom, each assigning id first. A null result breaks out with id
    // naming that view, so a layout missing both tvWelcomeTitle and viewMobile reports
    // tvWelcomeTitle.
    missingId: {
      id = R.id.btnLoginWechat;
      TextView btnLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWechat == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.etRegisterMobile;
      DeleteEditText etRegisterMobile = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterMobile == null) {
        break missingId;
      }

      id = R.id.ivAgreePolicy;
      ImageView ivAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreePolicy == null) {
        break missingId;
      }

      id = R.id.titleRegister;
      MaterialToolbar titleRegister = ViewBindings.findChildViewById(rootView, id);
      if (titleRegister == null) {
        break missingId;
      }

      id = R.id.tvAgreePolicy;
      TextView tvAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePolicy == null) {
        break missingId;
      }

      id = R.id.tvWelcomeSubtitle;
      TextView tvWelcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeSubtitle == null) {
        break missingId;
      }

      id = R.id.tvWelcomeTitle;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      id = R.id.viewMobile;
      LinearLayout viewMobile = ViewBindings.findChildViewById(rootView, id);
      if (viewMobile == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new RegisterAccountBinding((ConstraintLayout) rootView, btnLoginWechat, btnRegister,
          etRegisterMobile, ivAgreePolicy, titleRegister, tvAgreePolicy, tvWelcomeSubtitle,
          tvWelcomeTitle, viewMobile);
    }
    // The failure is a NullPointerException rather than a null return, with the missing id's
    // resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
