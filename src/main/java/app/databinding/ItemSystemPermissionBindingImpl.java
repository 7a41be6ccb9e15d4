/*
 * Concrete binding for the permission item. It maps the three views of the layout and tracks
 * pending work in a bit mask. executeBindings copies the Permission's selected flag into the
 * Switch and its description into a TextView. setPermission and invalidateAll set bits and call
 * requestRebind, and executeBindings takes and clears the mask under the same lock. With a null
 * permission the switch is unchecked and the text is set to null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.pelvidex.lighthouse.entity.mine.Permission;

public class ItemSystemPermissionBindingImpl extends ItemSystemPermissionBinding {
    /**
     * Bit 1 marks a changed permission and bit 2 a full refresh; executeBindings acts when either
     * bit is set.
     */
    public long dirtyFlags;
    public final TextView descriptionText;

    public ItemSystemPermissionBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the layout's views into an array of 3: the root at index 0, the
        // TextView at 1 and the Switch at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private ItemSystemPermissionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[2] is the Switch; the casts here and below depend on the index order produced
        // by mapBindings.
        super(bindingComponent, view, 0, (Switch) bindings[2]);
        this.dirtyFlags = -1L;
        // Clears the view tags that mapBindings used to find these views.
        this.permissionSwitch.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.descriptionText = textView;
        textView.setTag(null);
        // Storing this object under the dataBinding tag lets the library find this binding again
        // from the root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial value of 2 forces the first executeBindings() to push values even before any
            // permission is set, because 2 & 3 is not zero.
            this.dirtyFlags = 2L;
        }
        // Schedules the first executeBindings so the views are filled even if setPermission is
        // never called.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        String description;
        boolean selected;
        synchronized (this) {
            // Copying and zeroing the mask under the lock means a concurrent setPermission sets
            // bits that survive for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so a single pass uses one Permission even if setPermission runs at the same
        // time.
        Permission permission = this.permission;
        description = null;
        // Example: after only setPermission, flags is 1 and 1 & 3 = 1, so the views update; after
        // the constructor, flags is 2 and 2 & 3 = 2, which also updates them.
        long changed = flags & 3;
        if (changed != 0) {
            if (permission != null) {
                selected = permission.getSelected();
                description = permission.getDescription();
            } else {
                selected = false;
            }
        } else {
            selected = false;
        }
        if (changed != 0) {
            // Both views are set together whenever either bit is set; with no permission, selected
            // is false and description is null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.permissionSwitch, selected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero mask, whichever bits it holds, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // app.databinding.ItemSystemPermissionBinding
    public void setPermission(Permission permission) {
        // The field is written outside the lock; the dirty bit set next makes the coming
        // executeBindings read the new value.
        this.permission = permission;
        synchronized (this) {
            // Bit 1 is ORed in so that pending bits are kept. notifyPropertyChanged then reports the change for
            // the permission property.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.permission);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; bit 2 alone still passes the
            // & 3 test, so the views are still rebound in full.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the permission variable is accepted; other ids return false, telling the caller the
        // value was not applied.
        if (com.weltevik.lighthouse.BR.permission == variableId) {
            // A value that is not a Permission throws ClassCastException here.
            setPermission((Permission) variable);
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
