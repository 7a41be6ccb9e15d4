/*
 * Data-binding implementation for the user info layout: it takes a UserEntity and pushes its
 * avatar, account, nickname and role into the views, hiding one frame for personal accounts.
 * setUser and invalidateAll set dirty bits and request a rebind. executeBindings takes the bits
 * under the lock and derives extra bits that record which role branch applies. From those bits it
 * picks the role label, text colour and background tint. Views are written only when the user bit
 * or the initial bit was set.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.pelvidex.lighthouse.entity.mine.UserEntity;
import com.weltevik.lighthouse.R;

import app.binding.AvatarBindingAdapter;
import app.lighthouse.core.AccountFormatter;

public class UserInfoBinding2 extends UserInfoBinding {

    /**
     * Maps ids of views without a binding tag to slots in the bindings array; slots 0 to 5 come
     * from layout tags and slots 6 to 10 from this table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleUserInfo, 6);
        sViewsWithIds.put(R.id.btnChooseAvatar, 7);
        sViewsWithIds.put(R.id.ivAvatarArrow, 8);
        sViewsWithIds.put(R.id.btnChangeUserName, 9);
        sViewsWithIds.put(R.id.btnChangeUserMobile, 10);
    }
    public final FrameLayout mboundView4;

    public UserInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots in all: the six tagged views at indices 0 to 5 plus the five ids listed
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private UserInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order rather than ascending
        // index, so index 10 is passed first.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[9]
            , (ConstraintLayout) bindings[7]
            , (DefaultAvatarView) bindings[1]
            , (ImageView) bindings[8]
            , (MaterialToolbar) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // Clears the tags that marked these views as bound slots once their references have been
        // taken.
        this.avatarView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvNickname.setTag(null);
        this.tvUid.setTag(null);
        this.tvGender.setTag(null);
        // Storing this binding under the dataBinding tag on the root lets data-binding lookups on
        // that view find this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Only the initial bit is set, so the first pass reads the user even if setUser
                // was never called.
                mDirtyFlags = 0x2L;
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
    public void setUser(com.pelvidex.lighthouse.entity.mine.UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            // OR-ing keeps a pending initial bit; both end up in the 0x3 mask that executeBindings
            // tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.user);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock the setters use, so a setUser arriving mid-pass
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserEntity user = this.mUser;
        // Both 0x1 (user) and 0x2 (initial) make userDirty nonzero, so the first pass runs the
        // full update with a possibly null user.
        long userDirty = dirtyFlags & 0x3L;
        // app role numbers: 1 super admin, 2 admin, 3 normal member
        int isSuperAdmin = 1;
        String userAvatar;
        Integer userAppRoleNo;
        int personalVisibility;
        int appRole;
        String userNickname;
        String formattedAccount;
        if (userDirty != 0L) {
            boolean userIsPersonal;
            String userAccount;
            // A null user leaves every value null or false, and its role becomes 0 after unboxing.
            if (user != null) {
                // read user.avatar
                userAvatar = user.getAvatar();
                // read user.isPersonal
                userIsPersonal = user.isPersonal();
                // read user.appRoleNo
                userAppRoleNo = user.getAppRoleNo();
                // read user.nickname
                userNickname = user.getNickname();
                // read user.account
                userAccount = user.getAccount();
            } else {
                userAvatar = null;
                userIsPersonal = false;
                userAppRoleNo = null;
                userNickname = null;
                userAccount = null;
            }
            if (userDirty != 0L) {
                dirtyFlags |= userIsPersonal ? 8192L : 4096L;
            }
            // Personal accounts hide mboundView4 with GONE; all others show it.
            personalVisibility = userIsPersonal ? View.GONE : View.VISIBLE;
            // safeUnbox turns a null role into 0, which matches none of 1, 2 or 3 and therefore
            // ends in the unknown-identity text.
            appRole = ViewDataBinding.safeUnbox(userAppRoleNo);
            formattedAccount = AccountFormatter.INSTANCE.formatPhone(userAccount);
            if (appRole != 1) {
                isSuperAdmin = 0;
            }
            // Records the super-admin choice as bits: role 1 sets 0x8000, 0x20000 and 0x200000,
            // any other role sets 0x4000, 0x10000 and 0x100000, which gate the text-colour,
            // background and text branches below.
            if ((0x3L & dirtyFlags) != 0L) {
                long flags;
                long extraFlag;
                if (isSuperAdmin != 0) {
                    flags = dirtyFlags | 0x8000L | 0x20000L;
                    extraFlag = 2097152L;
                } else {
                    flags = dirtyFlags | 0x4000L | 0x10000L;
                    extraFlag = 1048576L;
                }
                dirtyFlags = flags | extraFlag;
            }
        } else {
            // With no user or initial bit set nothing is computed, and the final view update below
            // is skipped as well.
            userNickname = null;
            formattedAccount = null;
            personalVisibility = 0;
            isSuperAdmin = 0;
            userAvatar = null;
            appRole = 0;
            userAppRoleNo = null;
        }
        int isAdmin;
        // 0x114000 is the union of the three non-super-admin bits, so this block runs only when
        // the role is not 1.
        if ((dirtyFlags & 0x114000L) != 0L) {
            appRole = ViewDataBinding.safeUnbox(user != null ? user.getAppRoleNo() : userAppRoleNo);
            // Role 2 is admin; each of the three sub-branches then sets an admin bit (0x200,
            // 0x800, 0x80000) or a non-admin bit (0x100, 0x400, 0x40000).
            if (appRole == 2) {
                isAdmin = 1;
            } else {
                isAdmin = 0;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                if (isAdmin != 0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x100000L) != 0L) {
                if (isAdmin != 0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                if (isAdmin != 0) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            isAdmin = 0;
        }
        int roleTextColor;
        String roleText;
        int roleBackgroundColor;
        // 0x40500 is the union of the three non-admin bits, so these defaults apply to roles other
        // than 1 and 2: colour B20, background BF5, and the text normal_member for role 3 or
        // unknown_identity otherwise, e.g. for role 0 from a null role.
        if ((dirtyFlags & 0x40500L) != 0L) {
            int isNormalMember;
            if (appRole == 3) {
                isNormalMember = 1;
            } else {
                isNormalMember = 0;
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                dirtyFlags |= isNormalMember != 0 ? 8L : 4L;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                dirtyFlags |= isNormalMember != 0 ? 32L : 16L;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                dirtyFlags |= isNormalMember != 0 ? 128L : 64L;
            }
            roleTextColor = (dirtyFlags & 0x100L) != 0L ? ViewDataBinding.getColorFromResource(tvGender, R.color.B20) : 0;
            roleText = (dirtyFlags & 0x400L) != 0L
                    ? tvGender.getResources().getString(isNormalMember != 0 ? R.string.normal_member : R.string.unknown_identity) : null;
            roleBackgroundColor = (dirtyFlags & 0x40000L) != 0L ? ViewDataBinding.getColorFromResource(tvGender, R.color.BF5) : 0;
        } else {
            roleBackgroundColor = 0;
            roleText = null;
            roleTextColor = 0;
        }
        // Admin overrides come after the defaults; for role 1 the non-super-admin bits are absent,
        // so these branches zero the values and the super-admin step below starts from zero.
        if ((0x4000L & dirtyFlags) != 0L) {
            if (isAdmin != 0) {
                roleTextColor = ViewDataBinding.getColorFromResource(tvGender, R.color.main_color);
            }
        } else {
            roleTextColor = 0;
        }
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (isAdmin != 0) {
                roleText = tvGender.getResources().getString(R.string.admin);
            }
        } else {
            roleText = null;
        }
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (isAdmin != 0) {
                roleBackgroundColor = ViewDataBinding.getColorFromResource(tvGender, R.color.main_color_translucence);
            }
        } else {
            roleBackgroundColor = 0;
        }
        long userDirtyAfter = dirtyFlags & 0x3L;
        int roleBackgroundTint;
        // Worked through: role 2 gives text admin, colour main_color and tint
        // main_color_translucence; role 1 gives text super_admin, colour white and tint
        // main_color.
        if (userDirtyAfter != 0L) {
            if (isSuperAdmin != 0) {
                roleTextColor = ViewDataBinding.getColorFromResource(tvGender, R.color.white);
            }
            roleBackgroundTint = isSuperAdmin != 0 ? ViewDataBinding.getColorFromResource(tvGender, R.color.main_color) : roleBackgroundColor;
            if (isSuperAdmin != 0) {
                roleText = tvGender.getResources().getString(R.string.super_admin);
            }
        } else {
            roleText = null;
            roleTextColor = 0;
            roleBackgroundTint = 0;
        }
        if (userDirtyAfter != 0L) {
            AvatarBindingAdapter.loadAvatar(this.avatarView, userAvatar, userNickname);
            this.mboundView4.setVisibility(personalVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, formattedAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUid, userNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, roleText);
            this.tvGender.setTextColor(roleTextColor);
            // setBackgroundTintList exists on View only from API 21, so builds below that skip the
            // tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.tvGender.setBackgroundTintList(ColorStateList.valueOf(roleBackgroundTint));
            }
        }
    }
    // dirty flags: 0x1 user changed, 0x2 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the user variable is accepted; any other id returns false and changes nothing.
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
