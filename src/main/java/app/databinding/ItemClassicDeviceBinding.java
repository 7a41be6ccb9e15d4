/*
 * Declares the data-bound holder for item_classic_device rows. The static factories inflate or
 * bind that layout through ViewDataBinding and cast the result to this type. The subclass writes a
 * BluetoothDevice's name, address and type label into the three text views, and mDevice keeps the
 * device last passed to setDevice.
 */
package app.databinding;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weltevik.lighthouse.R;

/**
 * Abstract because setDevice and the binding pass come from the subclass. The view fields are
 * final and set once in the constructor.
 */
public abstract class ItemClassicDeviceBinding extends ViewDataBinding {
  public final TextView connectButton;

  public final TextView addressText;

  public final TextView nameText;

  public final TextView typeText;

  public BluetoothDevice mDevice;

  public ItemClassicDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView connectButton, ImageView icBluetoothLogo, TextView addressText, TextView nameText,
      TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButton = connectButton;
    this.addressText = addressText;
    this.nameText = nameText;
    this.typeText = typeText;
  }

  public abstract void setDevice(BluetoothDevice device);

  public static ItemClassicDeviceBinding inflate(LayoutInflater inflater) {
    // touches the shared data binding instance before inflating
    androidx.databinding.DataBindingComponent binder = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // No parent and no attach, and the null last argument supplies no binding component.
    return (ItemClassicDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_classic_device, null, false, null);
  }

  public static ItemClassicDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // touches the shared data binding instance before inflating
    androidx.databinding.DataBindingComponent binder = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // attachToRoot goes straight to the inflater, which adds the view to root itself when true.
    return (ItemClassicDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_classic_device, root, attachToRoot, null);
  }

  public static ItemClassicDeviceBinding bind(View view) {
    // touches the shared data binding instance before binding
    androidx.databinding.DataBindingComponent binder = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Binds an existing view. The cast assumes the view was inflated from item_classic_device.
    return (ItemClassicDeviceBinding) ViewDataBinding.bind(null, view, R.layout.item_classic_device);
  }
}
