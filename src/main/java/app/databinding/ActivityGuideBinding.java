/*
 * Wraps the guide screen's inflated layout. inflate builds activity_guide and hands the root to
 * bind. bind requires four children (the login and register buttons, the page indicator and the
 * pager) and returns them with the root in one holder. After bind, the final fields are the only
 * path to these views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvidex.lighthouse.common.widget.IndicatorView;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGuideBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView loginButton;

  public final TextView registerButton;

  public final IndicatorView indicator;

  public final ViewPager2 pager;

  public ActivityGuideBinding(ConstraintLayout rootView, TextView loginButton,
      TextView registerButton, IndicatorView indicator,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.indicator = indicator;
    this.pager = pager;
  }

  public View getRoot() {
    return rootView;
  }

  public static ActivityGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get its layout params. The attach, if asked for, is the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGuideBinding bind(View rootView) {
    int id;
    // Lookups run in declared order and stop at the first miss. With both buttons present but no
    // indicator, id holds R.id.indicator when the block is left, and that resource name goes into
    // the exception.
    missingId: {
      id = R.id.btnLogin;
      TextView loginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      TextView registerButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException even after all four children were found.
      return new ActivityGuideBinding((ConstraintLayout) rootView, loginButton, registerButton,
          indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
