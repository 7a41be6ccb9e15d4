/*
 * Shows a RecyclerView list of either Bluetooth devices or permissions. Which one is fixed for the
 * adapter's life by the public constructor used. The private type field (0 for devices, 1 for
 * permissions) picks the layout, view holder and item cast in both onCreateViewHolder and
 * onBindViewHolder, so every submitted item must match that mode.
 */
package app.bluetooth.list

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemClassicDeviceBinding
import app.databinding.ItemSystemPermissionBinding
import app.ui.adapter.NoticeMemberViewHolder
import app.ui.adapter.PermissionClickListener
import com.pelvidex.lighthouse.entity.mine.Permission
import gallery.EntityItemCallback

/**
 * A [ListAdapter] that shows either Bluetooth devices or permissions, depending on the
 * constructor used.
 */
class DeviceAdapter private constructor(
    private val type: Int,
    val listener: Any,
    diffCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Shows Bluetooth devices.
     *
     * @param listener Lambda that will be called with the selected [BluetoothDevice] when the
     * user clicks the device's button
     */
    constructor(listener: (BluetoothDevice) -> Unit) : this(0, listener, DeviceDiffCallback())

    /** Shows permissions; clicks are handled by [PermissionClickListener]. */
    constructor(listener: Function2<*, *, *>) : this(1, listener, EntityItemCallback(2))

    /**
     * The item kind is chosen by the adapter's mode, not by view type, so an item of the other
     * kind fails its cast with a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> (holder as DeviceViewHolder).binding.apply {
                val item = getItem(position)
                setDevice(item as BluetoothDevice)
                // Applies the binding now rather than on the next frame, so a recycled row never
                // briefly shows the previous item.
                executePendingBindings()
            }
            else -> (holder as NoticeMemberViewHolder).binding.apply {
                val item = getItem(position)
                setPermission(item as Permission)
                executePendingBindings()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so all rows in one adapter share a single layout.
        return when (type) {
            0 -> ItemClassicDeviceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).let { binding ->
                DeviceViewHolder(binding).apply {
                    // The listener is attached once per holder and reads bindingAdapterPosition at
                    // click time, so it passes the device bound now, not the one bound when the
                    // holder was created.
                    binding.connectButton.setOnClickListener {
                        (listener as (BluetoothDevice) -> Unit)(getItem(bindingAdapterPosition) as BluetoothDevice)
                    }
                }
            }
            else -> ItemSystemPermissionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).let { binding ->
                NoticeMemberViewHolder(binding).also { holder ->
                    binding.permissionSwitch.setOnClickListener(PermissionClickListener(this, binding, holder))
                }
            }
        }
    }
}
