/*
 * Renders one team row. setTeam stores the entity, marks bit 0x1 and schedules a rebind.
 * executeBindings then derives the name, the bold state, the button text, the text color and the
 * background tint from the team's selected flag. Dirty bits are shared between the setter and the
 * pass under the instance lock, and the higher bits are set only in the local copy.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.weltevik.lighthouse.R;

public class ItemTeamListBindingImpl extends ItemTeamListBinding  {

    /**
     * Declared here rather than in the abstract type, and filled from slot 1 in the constructor.
     */
    public final android.widget.TextView teamNameText;

    public ItemTeamListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots, all found through layout tags since no ID map is passed: the root, the name
        // text and the select button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemTeamListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // Must be assigned before the next line's setTag(null) dereferences it.
        this.teamNameText = (android.widget.TextView) bindings[1];
        this.teamNameText.setTag(null);
        this.selectButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Full-refresh bit only, so the first pass draws the row as unselected while the
                // team is still null.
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
    public void setTeam(com.pelvidex.lighthouse.entity.identity.TeamEntity Team) {
        this.mTeam = Team;
        synchronized(this) {
            // ORed in so that a pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the team property.
        notifyPropertyChanged(com.weltevik.lighthouse.BR.team);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setTeam call during this pass sets bits for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean teamSelected = false;
        java.lang.String teamTeamName = null;
        com.pelvidex.lighthouse.entity.identity.TeamEntity team = mTeam;
        java.lang.String teamSelectButtonJavaLangObjectNullStringRString = null;
        int selectButtonBgColor = 0;
        int selectButtonTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null team leaves selected false and the name null, which gives the unselected
                // look.
                if (team != null) {
                    // read team.selected
                    teamSelected = team.getSelected();
                    // read team.teamName
                    teamTeamName = team.getTeamName();
                }
            // Records the chosen branch in the local copy only; the resources below are picked
            // directly from teamSelected.
            if((dirtyFlags & 0x3L) != 0) {
                if(teamSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read team.selected ? @string/current_team : @string/change_team_to_this
                teamSelectButtonJavaLangObjectNullStringRString = ((teamSelected) ? (this.selectButton.getResources().getString(R.string.current_team)) : (this.selectButton.getResources().getString(R.string.change_team_to_this)));
            if((dirtyFlags & 0x3L) != 0) {
                if(teamSelected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read team.selected ? @color/main_color : @color/main_color_half
                selectButtonBgColor = (teamSelected) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.selectButton, R.color.main_color)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.selectButton, R.color.main_color_half));
                // read team.selected ? @color/white : @color/main_color
                selectButtonTextColor = (teamSelected) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.selectButton, R.color.white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.selectButton, R.color.main_color));
        }
        // Selected true gives the current_team text in white on a main_color tint. False gives
        // change_team_to_this in main_color on a main_color_half tint.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamNameText, teamTeamName);
            // Hands the selected flag to setBold for the name text.
            app.binding.view.BindAdapter.setBold(this.teamNameText, teamSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectButton, teamSelectButtonJavaLangObjectNullStringRString);
            this.selectButton.setTextColor(selectButtonTextColor);
            // View.setBackgroundTintList exists from API 21. Older devices keep the layout's
            // background and get only the text and text color changes.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.selectButton.setBackgroundTintList(ColorStateList.valueOf(selectButtonBgColor));
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to 0x2, which the 0x3 mask handles like a team change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable ID returns false. A value that is not a TeamEntity throws
        // ClassCastException.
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
