/*
 * Writes a BluetoothDevice into one device row. setDevice stores it, marks bit 0x1 and schedules a
 * rebind. executeBindings then formats the name and address and picks a type label by cascading
 * through type checks. Bits 0x1 and 0x2 come from the setter and from invalidation; the higher
 * bits are set only in the pass's local copy to route the cascade. Access to mDirtyFlags happens
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.weltevik.lighthouse.R;

public class ItemClassicDeviceBindingImpl extends ItemClassicDeviceBinding  {

    /**
     * Only the logo and the connect button are found by ID. The three bound texts in slots 1 to 3
     * are found through layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icBluetoothLogo, 4);
        sViewsWithIds.put(R.id.btnConnect, 5);
    }

    public ItemClassicDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root, the three bound texts, and the two IDs above at 4 and 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemClassicDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (btnConnect) becomes connectButton, slot 1 nameText, slot 2 addressText and slot
        // 3 typeText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the layout tags on the three bound texts after mapping.
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        this.typeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Full-refresh bit only, so the first pass writes all three texts for a null
                // device.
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
    public void setDevice(android.bluetooth.BluetoothDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            // 0x1 is ORed in so that a pending 0x2 survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the device property.
        notifyPropertyChanged(com.weltevik.lighthouse.BR.device);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setDevice call during this pass sets bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceName = null;
        boolean deviceTypeLEBoolean = false;
        android.bluetooth.BluetoothDevice device = mDevice;
        java.lang.String stringFormatClassicBluetoothTypeGetResourcesGetStringRStringClassicBluetooth = null;
        java.lang.String deviceAddress = null;
        java.lang.String stringFormatBluetoothNameNameTypeGetResourcesGetStringRStringFormatBluetoothNameDeviceName = null;
        java.lang.String stringFormatClassicBluetoothTypeGetResourcesGetStringRStringFormatBluetoothMac = null;
        int deviceTypeInt = 0;
        boolean deviceTypeDualModeBoolean = false;
        java.lang.String stringLowEnergyTypeGetResourcesGetStringRStringBluetoothLowEnergyString = null;
        java.lang.String stringDualModeTypeGetResourcesGetStringRStringBluetoothDualModeString = null;
        boolean deviceTypeClassicBoolean = false;

        // Either source bit recomputes everything: the name, the address and the classic check.
        if ((dirtyFlags & 0x3L) != 0) {




                // A null device leaves the name and address null and the type 0, so the cascade
                // below ends at the unknown label.
                if (device != null) {
                    // read device.type
                    deviceTypeInt = device.getType();
                    // read device.name
                    deviceName = device.getName();
                    // read device.address
                    deviceAddress = device.getAddress();
                }


                // read device.type == 1
                deviceTypeClassicBoolean = (deviceTypeInt) == (1);


                // read @string/format_bluetooth_name
                stringFormatBluetoothNameNameTypeGetResourcesGetStringRStringFormatBluetoothNameDeviceName = nameText.getResources().getString(R.string.format_bluetooth_name, deviceName);
                // read @string/format_bluetooth_mac
                stringFormatClassicBluetoothTypeGetResourcesGetStringRStringFormatBluetoothMac = addressText.getResources().getString(R.string.format_bluetooth_mac, deviceAddress);
            // Routes the cascade: a classic type (1) sets 0x20, and any other type sets 0x10,
            // which enables the low-energy check.
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceTypeClassicBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read @string/classic_bluetooth only for classic devices
                stringFormatClassicBluetoothTypeGetResourcesGetStringRStringClassicBluetooth = ((deviceTypeClassicBoolean) ? (typeText.getResources().getString(R.string.classic_bluetooth)) : (null));
        }

        // Reached only for non-classic types in this pass. It reads the type again when the device
        // is non-null.
        if ((dirtyFlags & 0x10L) != 0) {



                if (device != null) {
                    // read device.type
                    deviceTypeInt = device.getType();
                }


                // read device.type == 2
                deviceTypeLEBoolean = (deviceTypeInt) == (2);
            // Type 2 sets 0x8. Other types set 0x4, which enables the dual-mode check.
            if((dirtyFlags & 0x10L) != 0) {
                if(deviceTypeLEBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read @string/bluetooth_low_energy only for low energy devices
                stringLowEnergyTypeGetResourcesGetStringRStringBluetoothLowEnergyString = ((deviceTypeLEBoolean) ? (typeText.getResources().getString(R.string.bluetooth_low_energy)) : (null));
        }

        // Reached for types other than 1 and 2. Type 3 picks the dual-mode label, and anything
        // else, including 0, picks the unknown label.
        if ((dirtyFlags & 0x4L) != 0) {



                // read device.type == 3
                deviceTypeDualModeBoolean = (deviceTypeInt) == (3);
            if((dirtyFlags & 0x4L) != 0) {
                if(deviceTypeDualModeBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read device.type == 3 ? @string/bluetooth_dual_mode : @string/bluetooth_unknown
                stringDualModeTypeGetResourcesGetStringRStringBluetoothDualModeString = ((deviceTypeDualModeBoolean) ? (typeText.getResources().getString(R.string.bluetooth_dual_mode)) : (typeText.getResources().getString(R.string.bluetooth_unknown)));
        }
        // Trace for type 3: it is not 1, so 0x10 is set; it is not 2, so 0x4 is set; it equals 3,
        // so the dual-mode string is chosen.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, stringFormatClassicBluetoothTypeGetResourcesGetStringRStringFormatBluetoothMac);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stringFormatBluetoothNameNameTypeGetResourcesGetStringRStringFormatBluetoothNameDeviceName);
            // Classic is checked first, then low energy, then the dual-mode-or-unknown string.
            // Each branch's string was computed earlier in this same pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, deviceTypeClassicBoolean ? stringFormatClassicBluetoothTypeGetResourcesGetStringRStringClassicBluetooth : deviceTypeLEBoolean ? stringLowEnergyTypeGetResourcesGetStringRStringBluetoothLowEnergyString : stringDualModeTypeGetResourcesGetStringRStringBluetoothDualModeString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to 0x2. The routing bits live only in the local copy and are never stored in
            // mDirtyFlags.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable ID returns false. A value that is not a BluetoothDevice throws
        // ClassCastException.
        if (com.weltevik.lighthouse.BR.device == variableId) {
            setDevice((android.bluetooth.BluetoothDevice) variable);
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
