/*
 * Declares the data-bound holder for item_team_list rows. The static factories inflate or bind
 * that layout through ViewDataBinding and cast the result to this type. The subclass applies a
 * TeamEntity to the select button and to its own name text, and mTeam keeps the entity last passed
 * to setTeam.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelvidex.lighthouse.entity.identity.TeamEntity;
import com.weltevik.lighthouse.R;

public abstract class ItemTeamListBinding extends ViewDataBinding {
  public final TextView selectButton;

  public TeamEntity mTeam;

  public ItemTeamListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView selectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectButton = selectButton;
  }

  public abstract void setTeam(TeamEntity team);

  public static ItemTeamListBinding inflate(LayoutInflater inflater) {
    // touches the shared data binding instance before inflating
    androidx.databinding.DataBindingComponent binder = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // No parent, no attach and no binding component.
    return (ItemTeamListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_team_list, null, false, null);
  }

  public static ItemTeamListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // touches the shared data binding instance before inflating
    androidx.databinding.DataBindingComponent binder = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The inflater attaches the view to root itself when attachToRoot is true.
    return (ItemTeamListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_team_list, root, attachToRoot, null);
  }

  public static ItemTeamListBinding bind(View view) {
    // touches the shared data binding instance before binding
    androidx.databinding.DataBindingComponent binder = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Binds an already inflated item_team_list view. The cast assumes it came from that layout.
    return (ItemTeamListBinding) ViewDataBinding.bind(null, view, R.layout.item_team_list);
  }
}
