/*
 * Wraps the home screen layout. inflate builds activity_home, and bind checks that both the
 * fragment container and the bottom navigation view exist. It then keeps the FrameLayout root and
 * the navigation view in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final BottomNavigationView navigationView;

  public ActivityHomeBinding(FrameLayout rootView,
      FragmentContainerView homeContainer,
      BottomNavigationView navigationView) {
    this.rootView = rootView;
    this.navigationView = navigationView;
  }

  public View getRoot() {
    return rootView;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. With attachToParent true the root is added by addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHomeBinding bind(View rootView) {
    int id;
    // Both children are required. id holds the ID of the lookup in progress, so a miss reports
    // homeContainer or navigationLayout by resource name in the NullPointerException.
    missingId: {
      id = R.id.homeContainer;
      FragmentContainerView homeContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.navigationLayout;
      BottomNavigationView navigationView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // homeContainer must be found for this line to be reached, but the constructor keeps only
      // the root and the navigation view.
      return new ActivityHomeBinding((FrameLayout) rootView, homeContainer, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
