/*
 * Wraps the team list footer, whose layout root is itself a TextView. inflate builds
 * item_team_list_footer, and bind checks and casts that root without any child lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTeamListFooterBinding implements ViewBinding {
  public final TextView rootView;

  public ItemTeamListFooterBinding(TextView rootView, TextView contextView) {
    this.rootView = rootView;
  }

  public static ItemTeamListFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTeamListFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_team_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTeamListFooterBinding bind(View rootView) {
    // A null view is rejected with NullPointerException. A view that is not a TextView fails at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView contextView = (TextView) rootView;
    return new ItemTeamListFooterBinding((TextView) rootView, contextView);
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
