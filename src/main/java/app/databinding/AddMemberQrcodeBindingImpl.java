/*
 * Resolves the fragment_add_member_qrcode views into the typed fields and copies the user and team
 * code onto them in binding passes. Each setter stores its variable, sets a dirty bit, notifies
 * listeners and requests a rebind. executeBindings later takes and clears the bits under the
 * object lock and refreshes only the views whose source changed: 0x1 covers the user views, 0x2
 * the team code views, and 0x4, set by the constructor and invalidateAll, covers both. Nothing is
 * observed, so edits made inside a user or team code object show up only when its setter or
 * invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.pelvidex.lighthouse.entity.member.TeamCodeEntity;
import com.pelvidex.lighthouse.entity.mine.UserEntity;
import com.weltevik.lighthouse.R;


public class AddMemberQrcodeBindingImpl extends AddMemberQrcodeBinding  {

    /**
     * Maps the ids of views that have no binding expression to their slots in the array filled by
     * mapBindings. The tagged views fill slots 0 to 6 without an entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleQrcode, 7);
        sViewsWithIds.put(R.id.qrcodeCard, 8);
        sViewsWithIds.put(R.id.btnSaveQrcode, 9);
        sViewsWithIds.put(R.id.btnShareQrcode, 10);
        sViewsWithIds.put(R.id.tvGroupCodeStr, 11);
        sViewsWithIds.put(R.id.ivRefresh, 12);
        sViewsWithIds.put(R.id.btnRefreshCode, 13);
    }
    public AddMemberQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length 14 covers the seven tagged slots 0 to 6 plus the seven id slots 7 to 13
        // listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private AddMemberQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (ImageFilterView) bindings[1]
                , (ImageView) bindings[12]
                , (DefaultAvatarView) bindings[2]
                , (ConstraintLayout) bindings[8]
                , (MaterialToolbar) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
        );
        // mapBindings located these views through their binding tags. Resetting the tags to null
        // clears them once each view is held in a field.
        this.ivQrcode.setTag(null);
        this.avatarView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvGroupCode.setTag(null);
        this.tvTeamName.setTag(null);
        this.tvEffectiveTime.setTag(null);
        this.tvInviteTip.setTag(null);
        // Stores this binding on the root under the dataBinding key, so a later bind or getBinding
        // on the same root returns this instance instead of creating a new one.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Only the rebind-all bit is set, so the first executeBindings fills both the user
            // views and the team code views before any setter has run. This assignment also
            // replaces the all-ones value from the field initializer.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the rebind-all bit, means a binding pass is still owed.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTeamCode(TeamCodeEntity teamCode) {
        // The field is written before the bit is raised, so a pass that sees 0x2 also reads the
        // new team code. null is accepted.
        this.mTeamCode = teamCode;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs the property-change callbacks registered on this binding.
        // requestRebind then schedules executeBindings instead of running it here.
        notifyPropertyChanged(com.weltevik.lighthouse.BR.teamCode);
        requestRebind();
    }

    @Override
    public void setUser(UserEntity user) {
        this.mUser = user;
        synchronized(this) {
            // Bit 0x1 is tested only through the 0x5 mask, so a new user leaves the team code
            // views untouched.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.user);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a setter racing with this pass
            // raises a fresh bit and gets its own pass, instead of its change being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        java.lang.String mUserTeamName = null;
        java.lang.String mTeamCodeJoinCode = null;
        java.lang.String mTeamCodeUrl = null;
        TeamCodeEntity teamCode = mTeamCode;
        java.lang.String tvInviteTipAndroidStringFormatTeamCodeInviteMUserNickname = null;
        UserEntity user = mUser;
        java.lang.String mTeamCodeEffectiveTime = null;
        java.lang.String mUserAvatar = null;
        java.lang.String tvEffectiveTimeAndroidStringFormatInvalidTimeMTeamCodeEffectiveTime = null;
        java.lang.String mUserNickname = null;

        // 0x5 selects the user bit or the rebind-all bit. For example, after setUser alone
        // dirtyFlags is 0x1: 0x1 & 0x5 is 1, so the user views update, while 0x1 & 0x6 is 0, so
        // the team code views keep their values.
        long flags = dirtyFlags & 0x5L;
        if (flags != 0) {
            // With a null user the three strings stay null, and the invite tip is still formatted
            // with a null nickname argument.
            if (user != null) {
                // read user.nickname
                mUserNickname = user.getNickname();
                // read user.avatar
                mUserAvatar = user.getAvatar();
                // read user.teamName
                mUserTeamName = user.getTeamName();
            }


            // read tvInviteTip.getResources().getString(R.string.format_team_code_invite, user.nickname)
            tvInviteTipAndroidStringFormatTeamCodeInviteMUserNickname = tvInviteTip.getResources().getString(R.string.format_team_code_invite, mUserNickname);
        }
        // 0x6 selects the team code bit or the rebind-all bit. After setTeamCode alone, dirtyFlags
        // 0x2 passes this test and fails the 0x5 test.
        if ((dirtyFlags & 0x6L) != 0) {
            if (teamCode != null) {
                // read teamCode.effectiveTime
                mTeamCodeEffectiveTime = teamCode.getEffectiveTime();
                // read teamCode.url
                mTeamCodeUrl = teamCode.getUrl();
                // read teamCode.joinCode
                mTeamCodeJoinCode = teamCode.getJoinCode();
            }


            // read tvEffectiveTime.getResources().getString(R.string.format_invalid_time, teamCode.effectiveTime)
            tvEffectiveTimeAndroidStringFormatInvalidTimeMTeamCodeEffectiveTime = tvEffectiveTime.getResources().getString(R.string.format_invalid_time, mTeamCodeEffectiveTime);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageFilterView qrcodeView = this.ivQrcode;
            // the qrcode image is only loaded when the team code has a usable url
            if (mTeamCodeUrl != null && !kotlin.text.StringsKt.isBlank(mTeamCodeUrl)) {
                // For a null or blank url this call is skipped, so the QR image keeps whatever it
                // last showed.
                app.binding.view.QrcodeBindingAdapter.loadQrcode(qrcodeView, mTeamCodeUrl);
            }
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text, so repeated passes with the same value leave the view unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupCode, mTeamCodeJoinCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEffectiveTime, tvEffectiveTimeAndroidStringFormatInvalidTimeMTeamCodeEffectiveTime);
        }
        if (flags != 0) {
            // The adapter receives both the avatar url and the nickname; both are null when no
            // user is set.
            app.binding.AvatarBindingAdapter.loadAvatar(this.avatarView, mUserAvatar, mUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeamName, mUserTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInviteTip, tvInviteTipAndroidStringFormatTeamCodeInviteMUserNickname);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): teamCode
        flag 2 (0x4L): rebind everything
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with rebind-all, which both masks in executeBindings
            // include, so every bound view is refreshed on the next pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches on BR ids to the typed setters. An object of the wrong type throws
        // ClassCastException, and an unknown id returns false without changing any state.
        if (com.weltevik.lighthouse.BR.teamCode == variableId) {
            setTeamCode((TeamCodeEntity) variable);
        } else if (com.weltevik.lighthouse.BR.user == variableId) {
            setUser((UserEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no observable fields
        return false;
    }
}
