/*
 * Declares the data-binding API for an operator team list item: one team-name text view and a
 * settable TeamEntity. The inflate and bind factories go through the data-binding runtime with the
 * item layout's ID and cast the result to this type. setTeam is abstract, so updating the view is
 * left to the concrete implementation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvidex.lighthouse.entity.identity.TeamEntity;
import com.weltevik.lighthouse.R;

/**
 * The constructor forwards the component, the root and the observable-field count to
 * ViewDataBinding and keeps the team-name view.
 */
public abstract class OperatorTeamItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView teamNameView;

  /**
   * Last team passed to setTeam, possibly null. It is read when the views are bound.
   */
  public TeamEntity mTeam;

  public OperatorTeamItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView teamNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teamNameView = teamNameView;
  }

  /**
   * Implementations store the team and arrange for teamNameView to be updated from it.
   */
  public abstract void setTeam(@Nullable TeamEntity team);

  @NonNull
  public static OperatorTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // No parent and no attachment. The runtime picks the binding class from the layout ID.
    return (OperatorTeamItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_operator_team_list, null, false, null);
  }

  @NonNull
  public static OperatorTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The attach decision is passed to the runtime rather than done by hand.
    return (OperatorTeamItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_operator_team_list, root, attachToRoot, null);
  }

  public static OperatorTeamItemBinding bind(@NonNull View view) {
    // The default component is read, but the binding is made without one.
    androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Binds an already inflated view of this item layout. The layout ID selects the binding type.
    return (OperatorTeamItemBinding) ViewDataBinding.bind(null, view, R.layout.item_operator_team_list);
  }
}
