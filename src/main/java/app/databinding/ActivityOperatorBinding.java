/*
 * Base data binding for the activity_operator layout. It holds the layout's views as final fields
 * and two nullable TeamEntity variables, and leaves the setters for those variables to a subclass
 * such as TeamOperatorBinding. That subclass records each change and schedules a rebind. The
 * static inflate and bind methods go through ViewDataBinding, which builds the concrete binding
 * for this layout id and returns it typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.pelvidex.lighthouse.entity.identity.TeamEntity;
import com.weltevik.lighthouse.R;

public abstract class ActivityOperatorBinding extends ViewDataBinding {
  /**
   * Read when bindings run; TeamOperatorBinding turns its team name into the hint text. Assign it
   * through setCurrentTeam, because a direct write marks nothing dirty and schedules no rebind.
   */
  public TeamEntity currentTeam;

  /**
   * Supplies the logo and name for the avatar and team name views in TeamOperatorBinding; set it
   * through setTeam for the same reason.
   */
  public TeamEntity team;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final DefaultAvatarView avatarView;

  @NonNull
  public final FrameLayout teamView;

  @NonNull
  public final MaterialToolbar titleOperatorView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView teamNameView;

  /**
   * The view arguments come from the subclass's mapped bindings array, and the first three
   * arguments go straight to ViewDataBinding.
   */
  public ActivityOperatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAgree, TextView btnDisagree, DefaultAvatarView avatarView, FrameLayout teamView,
      MaterialToolbar titleOperatorView, TextView tvHint, TextView hintView,
      TextView teamNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.avatarView = avatarView;
    this.teamView = teamView;
    this.titleOperatorView = titleOperatorView;
    this.hintView = hintView;
    this.teamNameView = teamNameView;
  }

  public abstract void setCurrentTeam(@Nullable TeamEntity currentTeam);

  public abstract void setTeam(@Nullable TeamEntity team);

  @NonNull
  public static ActivityOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    // the unused read only initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // No parent is given, so the root is inflated detached, and the trailing null selects the
    // default binding component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_operator, null, false, null);
  }

  @NonNull
  public static ActivityOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_operator, root, attachToRoot, null);
  }

  public static ActivityOperatorBinding bind(@NonNull View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return (ActivityOperatorBinding) ViewDataBinding.bind(null, view, R.layout.activity_operator);
  }
}
