/*
 * Applies a user entity to the message screen. setUser stores it, sets a dirty bit and schedules a
 * rebind. executeBindings then passes the user's avatar and display name to the avatar loader and
 * writes the display name into emptyHintText. The dirty flags are shared between the setter and
 * the binding pass under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.binding.AvatarBindingAdapter;
import com.weltevik.lighthouse.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    /**
     * Slots 3 to 5 hold views without expressions, found by ID. Slots 1 and 2, the avatar and the
     * bound text, are found through layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.rvMessage, 5);
    }

    public FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0, the two bound views at 1 and 2, and the three IDs above at 3 to
        // 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.pelvidex.lighthouse.common.widget.DefaultAvatarView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tags on the views that carry expressions once mapBindings has used
        // them.
        this.avatarView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.emptyHintText.setTag(null);
        // Registers this binding on the root view under the data binding tag key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Sets only the initial-bind bit so the first executeBindings() pass fills every view even while
                // the user is still null.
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
        this.user = User;
        synchronized(this) {
            // ORing in 0x1 keeps a pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the user property before the rebind is scheduled.
        notifyPropertyChanged(com.weltevik.lighthouse.BR.user);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setUser call during this pass sets bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userDisplayName = null;
        com.pelvidex.lighthouse.entity.mine.UserEntity user = this.user;
        java.lang.String userDisplayAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null user, both strings stay null and are still passed to the avatar
                // loader and the text view.
                if (user != null) {
                    // read user.displayName
                    userDisplayName = user.getDisplayName();
                    // read user.displayAvatar
                    userDisplayAvatar = user.getDisplayAvatar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The loader receives both the avatar value and the display name.
            AvatarBindingAdapter.loadAvatar(this.avatarView, userDisplayAvatar, userDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyHintText, userDisplayName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to 0x2 only, which the 0x3 mask in executeBindings treats the same as a user
            // change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable other than user. A value of another type throws
        // ClassCastException.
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
