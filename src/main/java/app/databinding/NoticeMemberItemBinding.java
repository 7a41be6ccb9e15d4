/*
 * Declares the data-binding API for a notice member list item: an avatar view, a nickname view and
 * a settable notice entity. The inflate and bind factories all go through the data-binding runtime
 * with the item layout's ID. That runtime returns the concrete implementation, which this class is
 * cast from. setNotice is abstract, so updating the views is left to the implementation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.pelvidex.lighthouse.entity.notice.NoticeMemberEntity;
import com.weltevik.lighthouse.R;

/**
 * The constructor forwards the binding component, the root and the observable-field count to
 * ViewDataBinding, then keeps the two child views.
 */
public abstract class NoticeMemberItemBinding extends ViewDataBinding {
  @NonNull
  public final DefaultAvatarView avatarView;

  @NonNull
  public final TextView nicknameView;

  /**
   * Last entity given to setNotice; may be null. The implementation reads it during each binding
   * pass.
   */
  public NoticeMemberEntity mNotice;

  public NoticeMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultAvatarView avatarView, TextView nicknameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nicknameView = nicknameView;
  }

  /**
   * Implementations must store the entity and schedule a rebind so the views follow the new value.
   */
  public abstract void setNotice(@Nullable NoticeMemberEntity notice);

  @NonNull
  public static NoticeMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // No parent and no attachment. The runtime inflates the item layout and returns its binding,
    // which is cast to this type.
    return (NoticeMemberItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notice_member, null, false, null);
  }

  @NonNull
  public static NoticeMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // attachToRoot is passed straight to the runtime, unlike the view-binding classes, which
    // attach manually.
    return (NoticeMemberItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notice_member, root, attachToRoot, null);
  }

  public static NoticeMemberItemBinding bind(@NonNull View view) {
    // The default component is read, but the binding is made without one.
    androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The layout ID tells the runtime which binding class to create for this view.
    return (NoticeMemberItemBinding) ViewDataBinding.bind(null, view, R.layout.item_notice_member);
  }
}
