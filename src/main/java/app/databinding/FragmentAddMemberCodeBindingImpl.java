/*
 * Applies a team code entity to the add-member-code screen. setTeamCode stores the entity, marks
 * it dirty and schedules a rebind. executeBindings later writes the join code and a formatted
 * expiry string into the two text views. mDirtyFlags is the state shared between setters and the
 * binding pass and is read or written only under the instance lock. Construction maps the layout's
 * views, sets the full-refresh bit and schedules the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.weltevik.lighthouse.R;

public class FragmentAddMemberCodeBindingImpl extends FragmentAddMemberCodeBinding  {

    /**
     * Maps the IDs of views that carry no binding expression to their slots in the bindings array.
     * Slots 1 and 2, the code and expiry texts, are not in this map and are located through layout
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTeamCode, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.tvShareCodeHint, 5);
        sViewsWithIds.put(R.id.btnShareGroupCode, 6);
        sViewsWithIds.put(R.id.ivRefresh, 7);
        sViewsWithIds.put(R.id.btnRefreshCode, 8);
    }

    public FragmentAddMemberCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count: the root at 0, the two bound texts at 1 and 2, and the six IDs
        // above at 3 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentAddMemberCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order, e.g. slot 8 (btnRefreshCode) becomes
        // refreshButton and slot 3 (titleTeamCode) becomes titleBar.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the layout tags that mapBindings used to find the two bound texts.
        this.codeText.setTag(null);
        this.expiryText.setTag(null);
        // Stores this binding on the root under the data binding key so it can be fetched from the
        // view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones start value with only bit 0x2, the full-refresh bit. The
                // first pass therefore fills both texts even while teamCode is still null.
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
    public void setTeamCode(com.pelvidex.lighthouse.entity.member.TeamCodeEntity TeamCode) {
        this.mTeamCode = TeamCode;
        synchronized(this) {
            // Bit 0x1 marks teamCode. It is ORed in so that a pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the teamCode property.
        notifyPropertyChanged(com.weltevik.lighthouse.BR.teamCode);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter running during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvidex.lighthouse.entity.member.TeamCodeEntity teamCode = mTeamCode;
        java.lang.String teamCodeJoinCode = null;
        java.lang.String teamCodeEffectiveTimeExpiryTextGetResourcesGetStringRStringFormatInvalidTimeTeamCodeEffectiveTime = null;
        java.lang.String teamCodeEffectiveTime = null;

        // Mask 0x3 covers both a teamCode change and a full refresh, so either one recomputes both
        // strings.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity, the join code and effective time stay null, and the expiry
                // line is still formatted with a null argument.
                if (teamCode != null) {
                    // read teamCode.joinCode
                    teamCodeJoinCode = teamCode.getJoinCode();
                    // read teamCode.effectiveTime
                    teamCodeEffectiveTime = teamCode.getEffectiveTime();
                }


                // read @string/format_invalid_time
                teamCodeEffectiveTimeExpiryTextGetResourcesGetStringRStringFormatInvalidTimeTeamCodeEffectiveTime = this.expiryText.getResources().getString(R.string.format_invalid_time, teamCodeEffectiveTime);
        }
        // Views are written only when one of the two bits was set, so a pass with zero flags
        // changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, teamCodeJoinCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryText, teamCodeEffectiveTimeExpiryTextGetResourcesGetStringRStringFormatInvalidTimeTeamCodeEffectiveTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teamCode
        flag 1 (0x2L): null
        flag mapping end*/

    @Override
    public void invalidateAll() {
        // Resets to just 0x2, dropping any pending 0x1. This loses nothing, because 0x2 alone
        // recomputes every text.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.weltevik.lighthouse.BR.teamCode == variableId) {
            // Any other variable ID returns false so the caller knows it was not handled. A value
            // that is not a TeamCodeEntity throws ClassCastException at the cast.
            setTeamCode((com.pelvidex.lighthouse.entity.member.TeamCodeEntity) variable);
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
