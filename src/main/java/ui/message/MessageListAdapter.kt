/*
 * Shows a fully loaded list of MessageListEntity rows, diffed by MessageDiffCallback. Each bind
 * sets the entity on a MessageItemBinding row.
 */
package ui.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageItemBinding
import com.pelvidex.lighthouse.entity.message.MessageListEntity

class MessageListAdapter : ListAdapter<MessageListEntity, RecyclerView.ViewHolder>(
    MessageDiffCallback()
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entityHolder = holder as MessageViewHolder
        val entity = getItem(position)
        entityHolder.binding.item = entity
        // Runs the pending bindings now, so the row shows the new entity before it is measured.
        entityHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageViewHolder(binding)
    }
}
