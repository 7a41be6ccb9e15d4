/*
 * Abstract data-binding class for the item_system_permission layout, exposing a Switch and a
 * permission variable. The static bind and inflate methods let the data-binding library create the
 * concrete subclass for that layout id. setPermission is the hook that stores a Permission and
 * schedules the views to update.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.pelvidex.lighthouse.entity.mine.Permission;
import com.weltevik.lighthouse.R;

public abstract class ItemSystemPermissionBinding extends ViewDataBinding {
    /**
     * Read by executeBindings in the subclass; assigning it directly sets no dirty bit, so the
     * views keep their old values until something else triggers a rebind.
     */
    public Permission permission;
    public final Switch permissionSwitch;

    /**
     * The subclass passes 0 for localFieldCount because this layout has no observable fields.
     */
    public ItemSystemPermissionBinding(Object bindingComponent, View view, int localFieldCount, Switch permissionSwitch) {
        super(bindingComponent, view, localFieldCount);
        this.permissionSwitch = permissionSwitch;
    }

    public static ItemSystemPermissionBinding bind(View view) {
        // the default component is read, but no component is handed to the binding
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The layout id lets the library pick the binding class; the cast expects a subclass of
        // this type.
        return (ItemSystemPermissionBinding) ViewDataBinding.bind(null, view, R.layout.item_system_permission);
    }

    public static ItemSystemPermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is handled by the library instead of an explicit addView.
        return (ItemSystemPermissionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_system_permission, viewGroup, attachToParent, null);
    }

    public static ItemSystemPermissionBinding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Same as the three-argument overload with no parent and no attaching.
        return (ItemSystemPermissionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_system_permission, null, false, null);
    }

    public abstract void setPermission(Permission permission);
}
