/*
 * Declares the data-bound view holder for fragment_add_member_code. The three static factories
 * inflate or bind that layout through ViewDataBinding and cast the result to this type. The
 * subclass fills the view fields and applies setTeamCode values to them, and mTeamCode holds the
 * entity last given to setTeamCode.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.entity.member.TeamCodeEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltevik.lighthouse.R;

/**
 * Abstract because setTeamCode and the binding pass are supplied by the subclass. The view fields
 * are final references set once at construction.
 */
public abstract class FragmentAddMemberCodeBinding extends ViewDataBinding {
  public final TextView codeText;

  public final TextView expiryText;

  public final TextView refreshButton;

  public final TextView shareButton;

  public final ImageView refreshIcon;

  public final SmartRefreshLayout refreshLayout;

  public final MaterialToolbar titleBar;

  /**
   * Read by the subclass's binding pass each time it runs. Only the reference is stored, so
   * changes inside the entity reach the views only after another rebind is requested.
   */
  public TeamCodeEntity mTeamCode;

  public FragmentAddMemberCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView refreshButton, TextView shareButton, ImageView refreshIcon,
      SmartRefreshLayout refreshLayout, MaterialToolbar titleBar, TextView codeText,
      TextView expiryText, TextView tvShareCodeHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshButton = refreshButton;
    this.shareButton = shareButton;
    this.refreshIcon = refreshIcon;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.codeText = codeText;
    this.expiryText = expiryText;
  }

  public abstract void setTeamCode(TeamCodeEntity teamCode);

  public static FragmentAddMemberCodeBinding inflate(LayoutInflater inflater) {
    // touches the shared data binding instance before inflating
    androidx.databinding.DataBindingComponent binder = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Passes no parent and no attach, so the root gets no layout params from a parent. The final
    // null means no binding component is supplied.
    return (FragmentAddMemberCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_member_code, null, false, null);
  }

  public static FragmentAddMemberCodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // touches the shared data binding instance before inflating
    androidx.databinding.DataBindingComponent binder = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // With attachToRoot true, the inflater itself adds the layout to root. The cast assumes the
    // layout maps to a subclass of this type.
    return (FragmentAddMemberCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_member_code, root, attachToRoot, null);
  }

  public static FragmentAddMemberCodeBinding bind(View view) {
    // touches the shared data binding instance before binding
    androidx.databinding.DataBindingComponent binder = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Binds an already inflated view of this layout. The null first argument means no binding
    // component is used.
    return (FragmentAddMemberCodeBinding) ViewDataBinding.bind(null, view, R.layout.fragment_add_member_code);
  }
}
