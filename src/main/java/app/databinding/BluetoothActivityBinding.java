/*
 * Gives typed access to the Bluetooth screen views: a scan button, two device lists and a toolbar.
 * inflate builds the layout from XML and hands its root to bind. bind resolves all four children
 * and builds the binding, or throws a NullPointerException naming the first ID it cannot find. The
 * root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is assigned once in the constructor. A binding that comes from bind refers
 * only to views inside rootView's tree.
 */
public final class BluetoothActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView classicScanButton;

  @NonNull
  public final RecyclerView bondedDeviceList;

  @NonNull
  public final RecyclerView scanDeviceList;

  @NonNull
  public final MaterialToolbar titleToolbar;

  public BluetoothActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classicScanButton, @NonNull RecyclerView bondedDeviceList,
      @NonNull RecyclerView scanDeviceList, @NonNull MaterialToolbar titleToolbar) {
    this.rootView = rootView;
    this.classicScanButton = classicScanButton;
    this.bondedDeviceList = bondedDeviceList;
    this.scanDeviceList = scanDeviceList;
    this.titleToolbar = titleToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the inflated root. The parent, if any,
    // supplies only layout params, and the attach step below does the rest.
    View root = inflater.inflate(R.layout.activity_bluetooth, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnClassicScan;
      TextView classicScanButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (classicScanButton == null) {
        break missingId;
      }

      id = R.id.rvBonedDevice;
      RecyclerView bondedDeviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bondedDeviceList == null) {
        break missingId;
      }

      id = R.id.rvScanDevice;
      RecyclerView scanDeviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceList == null) {
        break missingId;
      }

      id = R.id.titleBluetooth;
      MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      // Built only when all four lookups succeed. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new BluetoothActivityBinding((LinearLayout) rootView, classicScanButton,
          bondedDeviceList, scanDeviceList, titleToolbar);
    }
    // id holds the ID of the lookup that broke out of the block, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
