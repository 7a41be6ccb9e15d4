/*
 * Data binding for one member row. setTeamMember stores the TeamMemberEntity and marks it dirty;
 * executeBindings, run later by the framework, snapshots and clears the dirty bits. It then reads
 * the avatar, nickname, account and role number and writes them into the avatar and three text
 * views. The role number decides the label, text colour and background tint shown in nameText,
 * chosen through a chain of extra bits set in a local copy of the flags. Setters and the bind pass
 * both touch mDirtyFlags only inside blocks synchronized on the binding.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvidex.lighthouse.entity.team.TeamMemberEntity;
import com.weltevik.lighthouse.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.AvatarBindingAdapter;
import app.lighthouse.core.AccountFormatter;

public class MemberItemBinding extends ItemMemberListBinding {

    // 0x1: teamMember changed, 0x2: rebind everything; higher bits mark the branches taken
    public long mDirtyFlags = -1L;

    public MemberItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views from the layout: slot 0 is the ConstraintLayout root, and slots 1 to 4
        // feed the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private MemberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pelvidex.lighthouse.common.widget.DefaultAvatarView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags used while mapping views, then stores this binding in the root's
        // dataBinding tag so the binding can be found from the view.
        this.avatarView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.roleText.setTag(null);
        this.remarkText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Bit 0x2 requests a full first bind and replaces the initial -1.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTeamMember(@Nullable TeamMemberEntity TeamMember) {
        this.mTeamMember = TeamMember;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.teamMember);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setter that runs during the bind marks
        // a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeamMemberEntity teamMember = mTeamMember;
        long teamMemberFlags = dirtyFlags & 0x3L;
        // role numbers: 1 super admin, 2 admin, 3 normal member
        boolean roleSuperAdmin = true;
        String teamMemberAvatar;
        String teamMemberNickName;
        Integer teamMemberRoleNo;
        int role;
        String decorateAccount;
        if (teamMemberFlags != 0) {
            String teamMemberAccount;
            if (teamMember != null) {
                teamMemberAvatar = teamMember.getAvatar();
                teamMemberNickName = teamMember.getNickName();
                teamMemberAccount = teamMember.getAccount();
                teamMemberRoleNo = teamMember.getRoleNo();
            } else {
                teamMemberAvatar = null;
                teamMemberNickName = null;
                teamMemberAccount = null;
                teamMemberRoleNo = null;
            }
            decorateAccount = AccountFormatter.INSTANCE.formatPhone(teamMemberAccount);
            // safeUnbox turns a null role number into 0, which ends up in the unknown-identity
            // case below.
            role = ViewDataBinding.safeUnbox(teamMemberRoleNo);
            if (role != 1) {
                roleSuperAdmin = false;
            }
            if (teamMemberFlags != 0) {
                if (roleSuperAdmin) {
                    // A super admin adds bits 0x8, 0x20 and 0x80000; anyone else adds 0x4, 0x10
                    // and 0x40000. Only the latter set makes the admin and normal-member checks
                    // below run.
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L | 0x80000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x10L | 0x40000L;
                }
            }
        } else {
            decorateAccount = null;
            roleSuperAdmin = false;
            role = 0;
            teamMemberAvatar = null;
            teamMemberNickName = null;
            teamMemberRoleNo = null;
        }

        boolean roleAdmin;
        if ((dirtyFlags & 0x40014L) != 0) {
            role = ViewDataBinding.safeUnbox(teamMember != null ? teamMember.getRoleNo() : teamMemberRoleNo);
            roleAdmin = role == 2;
            // For a member who is not a super admin, each branch bit gets an admin or non-admin
            // bit: 0x40000 picks 0x800 or 0x400, 0x10 picks 0x8000 or 0x4000, and 0x4 picks
            // 0x20000 or 0x10000.
            if ((dirtyFlags & 0x40000L) != 0) {
                if (roleAdmin) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if (roleAdmin) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x4L) != 0) {
                if (roleAdmin) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            roleAdmin = false;
        }

        int roleBackgroundColor;
        int roleTextColor;
        String roleLabel;
        if ((dirtyFlags & 0x14400L) != 0) {
            // Reached only for a role other than 1 or 2. Role 3 gets the normal_member label; any
            // other value, including 0 from a null number, gets unknown_identity. Both cases use
            // B20 for the text colour and BF5 for the background.
            boolean roleNormal = role == 3;
            if ((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= roleNormal ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                dirtyFlags |= roleNormal ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                dirtyFlags |= roleNormal ? 0x2000L : 0x1000L;
            }
            roleBackgroundColor = (dirtyFlags & 0x400L) != 0
                    ? ViewDataBinding.getColorFromResource(this.nameText, R.color.BF5) : 0;
            roleTextColor = (dirtyFlags & 0x10000L) != 0
                    ? ViewDataBinding.getColorFromResource(this.nameText, R.color.B20) : 0;
            roleLabel = (dirtyFlags & 0x4000L) != 0
                    ? nameText.getResources().getString(roleNormal ? R.string.normal_member : R.string.unknown_identity)
                    : null;
        } else {
            roleLabel = null;
            roleBackgroundColor = 0;
            roleTextColor = 0;
        }
        // Admin overrides follow: role 2 takes main_color_translucence as background, the admin
        // label and main_color as text colour. For role 2 the block above was skipped, so these
        // values start from 0 and null.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (roleAdmin) {
                roleBackgroundColor = ViewDataBinding.getColorFromResource(this.nameText, R.color.main_color_translucence);
            }
        } else {
            roleBackgroundColor = 0;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if (roleAdmin) {
                roleLabel = nameText.getResources().getString(R.string.admin);
            }
        } else {
            roleLabel = null;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            if (roleAdmin) {
                roleTextColor = ViewDataBinding.getColorFromResource(this.nameText, R.color.main_color);
            }
        } else {
            roleTextColor = 0;
        }

        long bindFlags = dirtyFlags & 0x3L;
        int nameTextColor;
        String nameTextLabel;
        int nameTextTint;
        if (bindFlags != 0) {
            // Role 1 ignores the computed values and gets white text, the super_admin label and a
            // main_color tint. For example, role 2 ends with the admin label, main_color text and
            // a main_color_translucence tint, while role 3 ends with normal_member, B20 text and a
            // BF5 tint.
            nameTextColor = roleSuperAdmin
                    ? ViewDataBinding.getColorFromResource(this.nameText, R.color.white) : roleTextColor;
            nameTextLabel = roleSuperAdmin
                    ? nameText.getResources().getString(R.string.super_admin) : roleLabel;
            nameTextTint = roleSuperAdmin
                    ? ViewDataBinding.getColorFromResource(this.nameText, R.color.main_color) : roleBackgroundColor;
        } else {
            nameTextLabel = null;
            nameTextColor = 0;
            nameTextTint = 0;
        }
        if (bindFlags != 0) {
            AvatarBindingAdapter.loadAvatar(this.avatarView, teamMemberAvatar, teamMemberNickName);
            TextViewBindingAdapter.setText(this.nameText, nameTextLabel);
            this.nameText.setTextColor(nameTextColor);
            // roleText receives the account as formatted by AccountFormatter.formatPhone, and
            // remarkText receives the nickname.
            TextViewBindingAdapter.setText(this.roleText, decorateAccount);
            TextViewBindingAdapter.setText(this.remarkText, teamMemberNickName);
            // Background tint lists need API 21, so older devices show only the label and the text
            // colour.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.nameText.setBackgroundTintList(ColorStateList.valueOf(nameTextTint));
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces every pending bit with the full-rebind bit 0x2, so the next executeBindings
            // refreshes all views.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the teamMember id is accepted; a value of another type fails the cast with
        // ClassCastException.
        if (com.weltevik.lighthouse.BR.teamMember == variableId) {
            setTeamMember((TeamMemberEntity) variable);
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
