/*
 * Tells DiffUtil how to compare BluetoothDevice list items: identity by address, contents by name
 * only.
 */
package app.bluetooth.list

import android.bluetooth.BluetoothDevice
import androidx.recyclerview.widget.DiffUtil

class DeviceDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as BluetoothDevice).address == (newItem as BluetoothDevice).address
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // A device whose name changes is redrawn.
        return (oldItem as BluetoothDevice).name == (newItem as BluetoothDevice).name
    }
}
