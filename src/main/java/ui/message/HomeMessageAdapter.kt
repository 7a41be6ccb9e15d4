/*
 * RecyclerView adapter over untyped items that binds each item as a HomeMessageListEntity, so an
 * item of any other type fails the cast in onBindViewHolder. Rows are compared with
 * ItemDiffCallback.
 */
package ui.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeMessageItemBinding
import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity
import ui.adapter.ItemClickListener
import ui.adapter.ItemDiffCallback

class HomeMessageAdapter(
    val onItemClick: (HomeMessageListEntity) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    ItemDiffCallback(2)
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as HomeMessageViewHolder
        val entity = getItem(position) as HomeMessageListEntity
        itemHolder.binding.item = entity
        itemHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = HomeMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The click listener is attached once per created holder rather than on each bind, and it
        // is given this adapter and the holder.
        return HomeMessageViewHolder(binding).also { holder ->
            binding.root.setOnClickListener(ItemClickListener(this, holder))
        }
    }
}
