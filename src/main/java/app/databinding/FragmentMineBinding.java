/*
 * Holds typed references to views of the fragment_mine layout, including an avatar and nickname,
 * team name and id text, plus the user variable bound to them. The static factories hand inflation
 * and binding to ViewDataBinding without a custom component and cast the result. setUser is
 * abstract, so the binding instance those factories return decides how the user reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.pelvidex.lighthouse.entity.mine.UserEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltevik.lighthouse.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
    public final TextView tvNickname;

    public final CardView cardVip;

    public final TextView tvAddMember;

    public final TextView tvMessage;

    public final FrameLayout layoutHeader;

    public final TextView tvTeamName;

    public final DefaultAvatarView avatarView;

    public final TextView tvId;

    public final TextView tvFollow;

    public final TextView tvVersion;

    /**
     * Slot for the user variable read by the layout's expressions. It starts as null.
     */
    public UserEntity mUser;

    /**
     * Takes every view already resolved from the layout, in a fixed parameter order. Because many
     * neighbouring parameters share the TextView type, a subclass passing them out of order still
     * compiles but binds the wrong views.
     */
    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               CardView cardBackupStatus, TextView tvNickname,
                               CardView cardVip,
                               TextView tvAddMember,
                               TextView tvMessage,
                               FrameLayout layoutHeader,
                               TextView tvTeamName,
                               DefaultAvatarView avatarView,
                               View fullBlur,
                               SmartRefreshLayout refreshLayout,
                               View spaceMessage,
                               TextView tvId, TextView tvFollow, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNickname = tvNickname;
        this.cardVip = cardVip;
        this.tvAddMember = tvAddMember;
        this.tvMessage = tvMessage;
        this.layoutHeader = layoutHeader;
        this.tvTeamName = tvTeamName;
        this.avatarView = avatarView;
        this.tvId = tvId;
        this.tvFollow = tvFollow;
        this.tvVersion = tvVersion;
    }

    public abstract void setUser(UserEntity user);

    public static FragmentMineBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        // the default component is read but not passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The null component argument means inflation uses no custom DataBindingComponent. With
        // attachToRoot true, the inflated view is added to root.
        return (FragmentMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, null);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (FragmentMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, null);
    }

    /**
     * The view must be the root of an inflated fragment_mine layout, and the layout id passed here
     * picks the binding type for it.
     */
    public static FragmentMineBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (FragmentMineBinding)ViewDataBinding.bind(null, view, R.layout.fragment_mine);
    }
}
