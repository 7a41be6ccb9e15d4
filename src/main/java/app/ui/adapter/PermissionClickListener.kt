package app.ui.adapter

import android.view.View
import android.widget.Switch
import app.bluetooth.list.DeviceAdapter
import app.databinding.ItemSystemPermissionBinding
import com.pelvidex.lighthouse.entity.mine.Permission

/** A tap on a permission row hands its switch and the row's permission to the adapter's listener. */
class PermissionClickListener(
    private val adapter: DeviceAdapter,
    private val binding: ItemSystemPermissionBinding,
    private val holder: NoticeMemberViewHolder,
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        (adapter.listener as (Switch, Permission) -> Unit)(
            binding.permissionSwitch, adapter.currentList[holder.bindingAdapterPosition] as Permission
        )
    }
}
