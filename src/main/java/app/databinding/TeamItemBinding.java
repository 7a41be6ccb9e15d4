/*
 * Drives one team row: it maps three views from the row layout, takes a TeamEntity through setTeam
 * or setVariable, and on executeBindings writes the team name and a selected or unselected style
 * to them. Changes are tracked in the mDirtyFlags bit mask, guarded by synchronized(this). Setters
 * and invalidateAll set bits and call requestRebind; executeBindings snapshots and clears the mask
 * before reading the team. The constructor marks a full bind as pending, so the row is filled even
 * if no team is ever set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltevik.lighthouse.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.view.BindAdapter;

/**
 * teamNameView and mTeam are inherited from OperatorTeamItemBinding; this class fills them and
 * applies the team to the views.
 */
public class TeamItemBinding extends OperatorTeamItemBinding {

    @NonNull
    public final android.widget.TextView tvTeamName;

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed under the lock. A setTeam arriving during this pass then
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvidex.lighthouse.entity.identity.TeamEntity team = mTeam;
        boolean teamSelected = false;
        java.lang.String itemTeamNameJavaLangStringTeamName = null;
        java.lang.String teamNameViewAndroidStringCurrentTeamTeamNameViewAndroidStringChangeTeamToThis = null;
        int teamNameViewAndroidColorWhiteTeamNameViewAndroidColorMainColor = 0;
        int teamNameViewAndroidColorB20TeamNameViewAndroidColorWhite = 0;

        // setTeam sets 0x1, and the constructor and invalidateAll set 0x2, so either one
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null team leaves teamSelected false and the name null. The row then gets no name
            // text and the unselected style.
            if (team != null) {
                // read team.selected
                teamSelected = team.getSelected();
                // read team.teamName
                itemTeamNameJavaLangStringTeamName = team.getTeamName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (teamSelected) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }


            // read teamSelected ? @string/current_team : @string/change_team_to_this
            teamNameViewAndroidStringCurrentTeamTeamNameViewAndroidStringChangeTeamToThis = (teamSelected) ? (this.teamNameView.getResources().getString(R.string.current_team)) : (this.teamNameView.getResources().getString(R.string.change_team_to_this));
            // read teamSelected ? @color/white : @color/main_color
            teamNameViewAndroidColorWhiteTeamNameViewAndroidColorMainColor = (teamSelected) ? (ViewDataBinding.getColorFromResource(teamNameView, R.color.white)) : (ViewDataBinding.getColorFromResource(teamNameView, R.color.main_color));
            // read teamSelected ? @color/B20 : @color/white
            teamNameViewAndroidColorB20TeamNameViewAndroidColorWhite = (teamSelected) ? (ViewDataBinding.getColorFromResource(teamNameView, R.color.B20)) : (ViewDataBinding.getColorFromResource(teamNameView, R.color.white));
        }
        // Worked case: a selected team gets the current_team text, B20 text colour, a white
        // background tint and setBold(true). An unselected team gets change_team_to_this, white
        // text, a main_color tint and setBold(false).
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvTeamName, itemTeamNameJavaLangStringTeamName);
            BindAdapter.setBold(this.tvTeamName, teamSelected);
            TextViewBindingAdapter.setText(this.teamNameView, teamNameViewAndroidStringCurrentTeamTeamNameViewAndroidStringChangeTeamToThis);
            this.teamNameView.setTextColor(teamNameViewAndroidColorB20TeamNameViewAndroidColorWhite);
            // setBackgroundTintList was added in API 21, so on older devices the tint is skipped
            // and only text and colour change.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                this.teamNameView.setBackgroundTintList(android.content.res.ColorStateList.valueOf(teamNameViewAndroidColorWhiteTeamNameViewAndroidColorMainColor));
            }
        }
    }

    /**
     * Starts with every bit set; the constructor narrows it to 0x2 once the views are mapped.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public TeamItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views from the tree. Index 0 is the FrameLayout root, 1 is
        // tvTeamName, and 2 is the TextView handed to the superclass as teamNameView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private TeamItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]
            );
        android.widget.FrameLayout _TeamItemBinding_all = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the markers the layout uses to locate these views, leaving
        // them free for other use.
        _TeamItemBinding_all.setTag(null);
        this.tvTeamName = (android.widget.TextView) bindings[1];
        this.tvTeamName.setTag(null);
        this.teamNameView.setTag(null);

        // Storing this binding under the root's dataBinding tag lets a later lookup from the view
        // return this instance instead of building a new one.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Marks the first bind as pending, to be applied by the call to requestRebind().
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x2, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTeam(@Nullable com.pelvidex.lighthouse.entity.identity.TeamEntity Team) {
        this.mTeam = Team;
        synchronized(this) {
            // Marks the team as changed so the next executeBindings() pass rebinds the row.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the team property before asking for a rebind.
        notifyPropertyChanged(com.weltevik.lighthouse.BR.team);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The mask is replaced rather than ORed, so any pending 0x1 is absorbed into the full
            // rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.team is accepted. A value that is not a TeamEntity throws ClassCastException in
        // the cast, and any other ID returns false without changing state.
        if (com.weltevik.lighthouse.BR.team == variableId) {
            setTeam((com.pelvidex.lighthouse.entity.identity.TeamEntity) variable);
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
