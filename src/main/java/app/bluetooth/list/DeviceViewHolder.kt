package app.bluetooth.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemClassicDeviceBinding

/**
 * ViewHolder containing the layout for showing a device in the UI
 */
internal class DeviceViewHolder(val binding: ItemClassicDeviceBinding) :
    RecyclerView.ViewHolder(binding.root)
