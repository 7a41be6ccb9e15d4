/*
 * Binds a UserEntity to the profile screen laid out by FragmentMineBinding. It writes the avatar,
 * nickname, team name and an identity line, and sets the visibility of a message view, a personal
 * badge and the team text. setUser stores the user and sets dirty bit 0x1, while invalidateAll and
 * the constructor set 0x2. executeBindings takes the mask atomically and writes the views only
 * when one of those bits is present. The personal flag picks between a fixed string and the user's
 * display name for the identity line, and the display name is fetched only in the non-personal
 * case.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.AvatarBindingAdapter;

import com.weltevik.lighthouse.R;

public class MineFragmentBindingImpl extends FragmentMineBinding {

    /**
     * Assigns slots 7 to 15 of the 16-slot array to views with no expression; slots 0 to 6 come
     * from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.btnMineTeam, 8);
        sViewsWithIds.put(R.id.btnChangeTeam, 9);
        sViewsWithIds.put(R.id.btnFeedBack, 10);
        sViewsWithIds.put(R.id.btnSystemSetting, 11);
        sViewsWithIds.put(R.id.btnCustom, 12);
        sViewsWithIds.put(R.id.btnBluetooth, 13);
        sViewsWithIds.put(R.id.leftView, 14);
        sViewsWithIds.put(R.id.rightView, 15);
    }
    /**
     * Declared in this class rather than in FragmentMineBinding, so the badge is reachable only
     * through this type.
     */
    @NonNull
    public final android.widget.TextView personalBadge;

    public MineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of FragmentMineBinding's constructor; slot 4 is not passed
        // there and becomes personalBadge below.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.pelvidex.lighthouse.common.widget.DefaultAvatarView) bindings[1]
            , (android.view.View) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.tvMessage.setTag(null);
        this.avatarView.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.personalBadge = (android.widget.TextView) bindings[4];
        this.personalBadge.setTag(null);
        this.tvId.setTag(null);
        this.tvFollow.setTag(null);
        this.tvVersion.setTag(null);
        // Registers this binding on the root under the dataBinding tag id, after the lookup tags
        // are cleared.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 forces the first pass to write every view before any user is set.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUser(@Nullable com.pelvidex.lighthouse.entity.mine.UserEntity User) {
        // The user is stored first so the scheduled pass sees it; notifyPropertyChanged then tells
        // listeners of the user property.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.user);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setUser arriving during the pass marks a
        // new pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userGetAvatar = null;
        boolean userIsPersonal = false;
        java.lang.String userIdTvIdAndroidStringPersonalIdentity = null;
        java.lang.String userGetTeamName = null;
        int userIsSuperAdminVISIBLEAndroidViewViewGONE = 0;
        java.lang.String userGetNickname = null;
        java.lang.String userGetDisplayName = null;
        boolean userIsSuperAdmin = false;
        boolean userIsPersonal2 = false;
        com.pelvidex.lighthouse.entity.mine.UserEntity user = mUser;
        int userPersonalViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null user keeps every value at its default: not personal, not super admin, and
                // all strings null.
                if (user != null) {
                    // read user.avatar
                    userGetAvatar = user.getAvatar();
                    // read user.isPersonal
                    userIsPersonal = user.isPersonal();
                    // Reads isPersonal a second time; this copy drives the badge and team-name
                    // visibility, while the first one chooses the identity text.
                    userIsPersonal2 = user.isPersonal();
                    // read user.teamName
                    userGetTeamName = user.getTeamName();
                    // read user.nickname
                    userGetNickname = user.getNickname();
                    // read user.isSuperAdmin
                    userIsSuperAdmin = user.isSuperAdmin();
                }
            // 0x10 marks the non-personal branch; the block after this one checks it to decide
            // whether to read the display name.
            if((dirtyFlags & 0x3L) != 0) {
                if(userIsPersonal) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userIsPersonal2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userIsSuperAdmin) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read user.isPersonal ? View.GONE : View.VISIBLE
            userPersonalViewGONE = ((userIsPersonal2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read user.isSuperAdmin ? View.VISIBLE : View.GONE
            userIsSuperAdminVISIBLEAndroidViewViewGONE = ((userIsSuperAdmin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // the display name is only needed when the user is not personal
        if ((dirtyFlags & 0x10L) != 0) {
                // Even on the non-personal path, a null user leaves the display name null, so tvId
                // is then set to null text.
                if (user != null) {
                    // read user.displayName
                    userGetDisplayName = user.getDisplayName();
                }
        }
        // Example: a personal user who is not a super admin gets tvId set to the personal_identity
        // string, with personalBadge, tvVersion and tvMessage all GONE. A non-personal super admin
        // gets the display name in tvId, the badge and team name visible, and tvMessage VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            if(userIsPersonal) {
                userIdTvIdAndroidStringPersonalIdentity = tvId.getResources().getString(R.string.personal_identity);
            } else {
                userIdTvIdAndroidStringPersonalIdentity = userGetDisplayName;
            }
            this.tvMessage.setVisibility(userIsSuperAdminVISIBLEAndroidViewViewGONE);
            // Passes the nickname along with the avatar value; AvatarBindingAdapter.loadAvatar
            // decides how the two are used.
            AvatarBindingAdapter.loadAvatar(this.avatarView, userGetAvatar, userGetNickname);
            this.personalBadge.setVisibility(userPersonalViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvId, userIdTvIdAndroidStringPersonalIdentity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, userGetNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, userGetTeamName);
            this.tvVersion.setVisibility(userPersonalViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.user is handled; another id returns false, and a value of another type fails the
        // cast.
        if (com.weltevik.lighthouse.BR.user == variableId) {
            setUser((com.pelvidex.lighthouse.entity.mine.UserEntity) variable);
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
