/*
 * Binds a layout whose root view is itself the FragmentContainerView for the security screen. bind
 * looks up no children and treats the root as the container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;

public final class SystemSecurityActivityBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  public SystemSecurityActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView securityContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemSecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemSecurityActivityBinding bind(@NonNull View rootView) {
    // Checked explicitly because bind does no child lookups that would otherwise fail on a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container, so the same view is cast and used for both constructor
    // arguments.
    FragmentContainerView securityContainer = (FragmentContainerView) rootView;

    // A root that is not a FragmentContainerView throws ClassCastException here.
    return new SystemSecurityActivityBinding((FragmentContainerView) rootView, securityContainer);
  }
}
