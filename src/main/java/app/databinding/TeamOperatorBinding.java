/*
 * Concrete data binding for the activity_operator layout. The constructor maps nine views into the
 * ActivityOperatorBinding fields and schedules a full bind. setCurrentTeam and setTeam each record
 * a change as a dirty bit and request a rebind, and executeBindings later refreshes only the views
 * whose bits are set. The current team's name fills the hint through a format string, while the
 * other team's logo and name fill the avatar and name views. mDirtyFlags is read and written only
 * inside blocks synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelvidex.lighthouse.entity.identity.TeamEntity;
import com.weltevik.lighthouse.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.AvatarBindingAdapter;

public class TeamOperatorBinding extends ActivityOperatorBinding  {

    /**
     * Maps the ids of the toolbar, tvHint, teamView and the two buttons to slots 4 to 8 of the
     * bindings array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleOperator, 4);
        sViewsWithIds.put(R.id.tvHint, 5);
        sViewsWithIds.put(R.id.teamView, 6);
        sViewsWithIds.put(R.id.btnAgree, 7);
        sViewsWithIds.put(R.id.btnDisagree, 8);
    }

    // 0x1: currentTeam changed, 0x2: team changed, 0x4: rebind everything
    public long mDirtyFlags = -1L;

    public TeamOperatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the LinearLayout root, 1 to 3 are the avatar, team name and hint views,
        // and 4 to 8 are the views placed through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private TeamOperatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (com.pelvidex.lighthouse.common.widget.DefaultAvatarView) bindings[1]
                , (android.widget.FrameLayout) bindings[6]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.avatarView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.hintView.setTag(null);
        this.teamNameView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x4 makes the first bind fill the hint, the avatar and the team name.
            mDirtyFlags = 4L;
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
    public void setCurrentTeam(@Nullable TeamEntity CurrentTeam) {
        // Stores the value, marks bit 0x1, notifies listeners of currentTeam and schedules a bind;
        // only the hint depends on this bit.
        this.currentTeam = CurrentTeam;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.currentTeam);
        requestRebind();
    }

    @Override
    public void setTeam(@Nullable TeamEntity Team) {
        // Marks bit 0x2, which only the avatar and team name views depend on.
        this.team = Team;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.team);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        TeamEntity currentTeam = this.currentTeam;
        TeamEntity team = this.team;
        // Mask 0x5 covers currentTeam and a full rebind; mask 0x6 covers team and a full rebind.
        // For example, after only setTeam the flags are 0x2, so teamFlags is 0x2, currentTeamFlags
        // is 0 and the hint is left untouched.
        long currentTeamFlags = dirtyFlags & 0x5L;
        String teamTeamLogo = null;
        String teamEntityNameFormatString;
        if (currentTeamFlags != 0) {
            // A null current team passes a null name into the format_current_team string instead
            // of skipping the hint.
            String currentTeamName = currentTeam != null ? currentTeam.getTeamName() : null;
            teamEntityNameFormatString = hintView.getResources().getString(R.string.format_current_team, currentTeamName);
        } else {
            teamEntityNameFormatString = null;
        }
        long teamFlags = dirtyFlags & 0x6L;
        String teamTeamName;
        // With a null team, logo and name stay null but are still pushed to the views below, so
        // the name view gets null text.
        if (teamFlags != 0 && team != null) {
            teamTeamLogo = team.getTeamLogo();
            teamTeamName = team.getTeamName();
        } else {
            teamTeamName = null;
        }
        if (teamFlags != 0) {
            AvatarBindingAdapter.loadAvatar(this.avatarView, teamTeamLogo, teamTeamName);
            TextViewBindingAdapter.setText(this.teamNameView, teamTeamName);
        }
        if (currentTeamFlags != 0) {
            TextViewBindingAdapter.setText(this.hintView, teamEntityNameFormatString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 0x4, which matches both masks, so every bound view is
            // refreshed.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by BR id to the matching setter. Unknown ids return false, and a value of the
        // wrong type throws ClassCastException.
        if (com.weltevik.lighthouse.BR.currentTeam == variableId) {
            setCurrentTeam((TeamEntity) variable);
        } else if (com.weltevik.lighthouse.BR.team == variableId) {
            setTeam((TeamEntity) variable);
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
