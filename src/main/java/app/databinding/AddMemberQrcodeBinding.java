/*
 * Declares typed view handles and the bindable user and team code variables for the
 * fragment_add_member_qrcode layout, which shows a QR image, a join code, an effective time and an
 * invite tip next to an avatar and a team name. The static factories hand inflation and binding to
 * ViewDataBinding with a null component and cast the result. setUser and setTeamCode are abstract;
 * AddMemberQrcodeBindingImpl implements them by storing the value and scheduling a binding pass
 * that copies it onto these views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.pelvidex.lighthouse.entity.member.TeamCodeEntity;
import com.pelvidex.lighthouse.entity.mine.UserEntity;
import com.weltevik.lighthouse.R;

public abstract class AddMemberQrcodeBinding extends ViewDataBinding {
    public final TextView btnRefreshCode;

    public final TextView btnSaveQrcode;

    public final TextView btnShareQrcode;

    public final ImageFilterView ivQrcode;

    public final ImageView ivRefresh;

    public final DefaultAvatarView avatarView;

    public final ConstraintLayout qrcodeCard;

    public final MaterialToolbar titleQrcode;

    public final TextView tvGroupCode;

    public final TextView tvTeamName;

    public final TextView tvEffectiveTime;

    public final TextView tvInviteTip;

    /**
     * Holds the last user handed to setUser, which each binding pass reads for the avatar, team
     * name and invite tip. It may be null, and the user-driven views are then bound from null
     * values.
     */
    public UserEntity mUser;

    /**
     * Holds the last team code handed to setTeamCode, which feeds the QR image, the join code and
     * the effective time. It may be null as well.
     */
    public TeamCodeEntity mTeamCode;

    /**
     * Receives views already resolved from the layout, in a fixed parameter order. Several
     * TextView parameters sit side by side, so a subclass that swaps two of them still compiles
     * but binds the wrong views; _localFieldCount is zero for the subclass in this package.
     */
    public AddMemberQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView btnRefreshCode,
                                  TextView btnSaveQrcode,
                                  TextView btnShareQrcode,
                                  ImageFilterView ivQrcode, ImageView ivRefresh,
                                  DefaultAvatarView avatarView,
                                  ConstraintLayout qrcodeCard,
                                  MaterialToolbar titleQrcode,
                                  TextView tvGroupCode,
                                  TextView tvGroupCodeStr,
                                  TextView tvTeamName,
                                  TextView tvEffectiveTime,
                                  TextView tvInviteTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRefreshCode = btnRefreshCode;
        this.btnSaveQrcode = btnSaveQrcode;
        this.btnShareQrcode = btnShareQrcode;
        this.ivQrcode = ivQrcode;
        this.ivRefresh = ivRefresh;
        this.avatarView = avatarView;
        this.qrcodeCard = qrcodeCard;
        this.titleQrcode = titleQrcode;
        this.tvGroupCode = tvGroupCode;
        this.tvTeamName = tvTeamName;
        this.tvEffectiveTime = tvEffectiveTime;
        this.tvInviteTip = tvInviteTip;
    }

    public abstract void setUser(UserEntity user);

    public abstract void setTeamCode(TeamCodeEntity teamCode);

    public static AddMemberQrcodeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        // the default component is read but not passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The null last argument means inflation runs without a custom DataBindingComponent. With
        // attachToRoot true, the inflated view is added to root.
        return (AddMemberQrcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_member_qrcode, root, attachToRoot, null);
    }

    public static AddMemberQrcodeBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AddMemberQrcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_member_qrcode, null, false, null);
    }

    /**
     * The view must be the root of an inflated fragment_mine_add_member_qrcode layout, and the
     * layout id passed here selects the binding type for it.
     */
    public static AddMemberQrcodeBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AddMemberQrcodeBinding)ViewDataBinding.bind(null, view, R.layout.fragment_add_member_qrcode);
    }
}
